/*
 * Implements a task that asks for a given amount, in millibuckets, of the fluid registered under
 * fluidName. The amount is shown as the icon overlay and in the headline, using mB below one
 * bucket and a bucket count from one bucket up. The hover text compares the delivered amount from
 * the player's TaskProgressionFluid with the required amount and shows a percentage. getProgress
 * itself is binary, based on completion.
 */
package ru.quateria.advancedquests.data.quests.entries.tasks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import ru.justagod.cutter.invoke.Invoke;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.settings.tasks.GuiTaskFluidSettings;
import ru.quateria.advancedquests.data.player.progression.TaskProgressionFluid;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.entries.Quest;

public class TaskFluid extends Task<TaskProgressionFluid> {
    private static final DecimalFormat fluidBucketDecimalFormat;

    static {
        // "#.#B" keeps at most one decimal place, drops a trailing zero and appends a literal B;
        // for example 1500 becomes "1.5B", 2000 becomes "2B", and 1250 becomes "1.2B" under the
        // default half-even rounding.
        fluidBucketDecimalFormat = new DecimalFormat("#.#B");
    }

    private String fluidName = "";
    /**
     * Required quantity in millibuckets; makeStringMB and the hover percentage both divide by it.
     */
    private int amount = 0;

    public TaskFluid() {
    }

    public TaskFluid(String name, int amount) {
        this.fluidName = name;
        this.amount = amount;
    }

    /**
     * Accepts a stack of the fluid registered under fluidName.
     */
    public boolean isGoodFluid(FluidStack fluid) {
        // The check runs inside Invoke.serverValue; a null stack short-circuits to false before
        // getFluid is called, and otherwise the fluid's name must equal fluidName exactly.
        return Invoke.serverValue(() -> fluid != null && fluid.getFluid().getName().equals(fluidName));
    }

    @Override
    public float getProgress(String player, Category cat, Quest quest) {
        final TaskProgressionFluid prog = this.getProgression(player, cat, quest);
        // Even though delivered amounts are tracked, the value is 0 until the progression is
        // complete and then 1; the hover text shows the partial figure instead.
        return prog.isComplete() ? 1.0f : 0.0f;
    }

    @Override
    public NBTTagCompound toNbt(NBTTagCompound nbt) {
        super.toNbt(nbt);
        nbt.func_74768_a("amount", this.amount);
        nbt.func_74778_a("fluidName", this.fluidName);
        return nbt;
    }

    @Override
    public void fromNbt(NBTTagCompound nbt) {
        super.fromNbt(nbt);
        // Reads back the two keys that toNbt writes, after the base fields.
        this.amount = nbt.func_74762_e("amount");
        this.fluidName = nbt.func_74779_i("fluidName");
    }

    @Override
    public String getIcoOverlay(EntityPlayer player, Category cat, Quest quest) {
        // Shows the required amount, for example 500 as "500mB" or 3000 as "3B".
        return makeStringMB(amount);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public List<String> getHoveredText(EntityPlayer player, Category cat, Quest quest) {
        final List<String> list = new ArrayList<String>();
        final Fluid fluid = this.getFluid();
        // If fluidName is not registered, the list stays empty, so not even the title is shown.
        if (fluid != null) {
            TaskProgressionFluid prog = this.getProgression(player.func_70005_c_(), cat, quest);
            int alreadyAmount = prog.getAlreadyAmount();
            list.add(this.getHeadline(player, cat, quest));
            // The percentage is truncated, so 250 of 1000 gives 25 and 999 of 1000 gives 99; with
            // amount 0, the double division gives Infinity, or NaN when nothing has been
            // delivered, which the int cast turns into Integer.MAX_VALUE or 0.
            list.add(EnumChatFormatting.GREEN + String.valueOf(alreadyAmount) + "mB / " + amount + "mB " + EnumChatFormatting.GRAY + "[" + (int) ((double) alreadyAmount / amount * 100) + "%]");
            list.add("");
            list.add(EnumChatFormatting.YELLOW.toString() + EnumChatFormatting.UNDERLINE.toString() + "Нажмите, чтобы отправить");
        }
        return list;
    }

    @Override
    public TaskType getType() {
        return TaskType.FLUID;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getSettingGUI(Category cat, Quest quest) {
        return new GuiTaskFluidSettings(cat, quest, this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void genContext(int x, int y, Category cat, Quest quest) {
        PartContextMenu.Realizations.editTaskBase(x, y, quest, this);
    }

    @Override
    public String getHeadline(EntityPlayer player, Category cat, Quest quest) {
        final Fluid fluid = this.getFluid();
        // A non-empty title always wins; otherwise the headline is built, for example "1.5B " plus
        // the fluid's localized name, ending in a bare trailing space if the fluid is
        // unregistered.
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return makeStringMB(this.amount) + " " + ((fluid != null) ? fluid.getLocalizedName() : "");
    }

    private String makeStringMB(int amount) {
        // Forge's BUCKET_VOLUME is 1000, so 999 yields "999mB" while 1000 goes to the bucket
        // format as "1B".
        if (amount < FluidContainerRegistry.BUCKET_VOLUME) {
            return amount + "mB";
        }
        return fluidBucketDecimalFormat.format((double) amount / FluidContainerRegistry.BUCKET_VOLUME);
    }

    private Fluid getFluid() {
        // Looked up by name in the Forge registry each time and not cached; an unregistered name
        // gives null, which both callers check.
        return FluidRegistry.getFluid(this.fluidName);
    }

    public String getFluidName() {
        return this.fluidName;
    }

    public void setFluidName(String fluidName) {
        this.fluidName = fluidName;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
