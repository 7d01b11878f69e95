/*
 * Builds a base settings screen that lists editable rows under a fixed header, with confirm and
 * reject icon buttons in that header. Subclasses create rows from the inner Param types and
 * register them through addParam; drawing and mouse release both walk the rows from getStartY in
 * PARAM_H steps, so row i sits at START_Y - scroll + i * PARAM_H. A click on a row either changes
 * its value in place or opens another screen whose callback stores the result and reopens this
 * same instance, so values live on the rows until the subclass's onConfirm or onReject runs.
 */
package ru.quateria.advancedquests.client.gui.settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import ru.quateria.advancedquests.client.gui.base.GuiInput;
import ru.quateria.advancedquests.client.gui.base.GuiScrollingList;
import ru.quateria.advancedquests.client.gui.base.chooseItem.GuiChooseItem;
import ru.quateria.advancedquests.client.gui.lib.GuiOperator;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.PartButtonTexture;
import ru.quateria.advancedquests.client.gui.lib.Scroll;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.ZGraphic;

public abstract class GuiObjSettings extends GuiScreen implements IGui {

    /**
     * Height of the header band: rows start here at zero scroll, the scissor hides rows above it,
     * and row clicks above it are ignored.
     */
    public static final float START_Y = 22;
    public static final float BTN_SIZE = 16;
    /**
     * Height of every row, used both to step row positions and to size the scrolling content.
     */
    public static final float PARAM_H = 12;
    public static final float SCROLL_W = 12;

    protected GuiOperator operator = new GuiOperator();

    /**
     * Tooltip lines for the current frame: cleared at the start of drawing, filled by the first
     * hovered row only, then drawn last so the tooltip sits over everything.
     */
    protected List<String> linesToHover = new ArrayList<>();

    /**
     * Rows in display order; the first one added is drawn at the top.
     */
    protected List<Param> buttons = new ArrayList<>();

    /**
     * Scroll content height is the row count times PARAM_H, so five rows give 60. The wheel acts
     * anywhere on the screen, while the draggable track is the SCROLL_W wide strip at the right
     * edge from START_Y to the bottom, and the thumb is drawn at the track top plus scrollY.
     */
    protected Scroll scroll = new Scroll() {
        @Override
        public float fullScrollingSize() {
            return buttons.size() * PARAM_H;
        }

        @Override
        public void drawScroll(int mx, int my, float scrollY, float scrollH) {
            drawRectF(field_146294_l - SCROLL_W, START_Y - 2, field_146294_l, field_146295_m, 0x55000000);
            drawRectRounded(field_146294_l - SCROLL_W, getClickedRect().y + scrollY, SCROLL_W,
                    scrollH, 0xFFFFFFFF, 2);
        }

        @Override
        public Rect getWheelScrollingRect() {
            return new Rect(0, 0,
                    field_146294_l, field_146295_m);
        }

        @Override
        public Rect getClickedRect() {
            return new Rect(field_146294_l - SCROLL_W, START_Y,
                    SCROLL_W, field_146295_m - START_Y);
        }
    };

    /**
     * Both buttons are created at 0,0 and only get their real place in func_73866_w_, once the
     * screen width is known.
     */
    protected PartButtonTexture confirmBtn = new PartButtonTexture(
            0, 0, BTN_SIZE, BTN_SIZE,
            new ResourceLocation("advancedquests", "textures/gui/icons/accept.png"),
            button -> onConfirm());

    protected PartButtonTexture rejectButton = new PartButtonTexture(
            0, 0, BTN_SIZE, BTN_SIZE,
            new ResourceLocation("advancedquests", "textures/gui/icons/cancel.png"),
            button -> onReject());

    /**
     * Only the scroll bar and the two buttons go to the operator; rows are drawn and clicked by
     * this class itself.
     */
    public GuiObjSettings() {
        super();
        this.operator.addPart(scroll);
        this.operator.addPart(confirmBtn);
        this.operator.addPart(rejectButton);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Buttons sit at the top right: with a width of 400, confirm is at x 382 and reject at x
        // 362, leaving a 4 pixel gap, both at y 2. This runs on each initialisation, so the
        // positions follow the current width.
        confirmBtn.x = this.field_146294_l - BTN_SIZE - 2;
        rejectButton.x = this.field_146294_l - BTN_SIZE * 2 - 6;
        confirmBtn.y = 2;
        rejectButton.y = confirmBtn.y;
    }

    /**
     * Rows appear in call order; nothing stops the same row from being added twice, which would
     * draw it in two places.
     */
    public void addParam(Param btn) {
        buttons.add(btn);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Clearing first lets the isEmpty check in Param.draw pick a fresh hovered row each frame.
        linesToHover.clear();
        this.func_146276_q_();
        float y = getStartY();

        // The header band ends 2 pixels above START_Y, where the scroll bar background begins.
        drawRectF(0, 0, this.field_146294_l, START_Y - 2, 0x66444444);
        drawStringF(EnumChatFormatting.BOLD + "AdvancedQuests", 4, 4.0F, 0xFFFFFF, 1.5F);

        // Rows are clipped to the area below the header, so rows scrolled up past it do not paint
        // over the title or buttons.
        ZGraphic.enableScissor();
        scissorTest(0, START_Y, this.field_146294_l, this.field_146295_m);
        for (Param p : buttons) {
            p.draw(y, mouseX, mouseY);
            y += PARAM_H;
        }
        ZGraphic.disableScissor();

        // The scroll bar and buttons are drawn after the rows so they stay on top; the tooltip
        // comes last, offset from the cursor.
        operator.drawParts(mouseX, mouseY);
        this.func_146283_a(linesToHover, mouseX - 5, mouseY + 10);
    }

    @Override
    public void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Rows react on mouse release and use the same y steps as drawing, so hit areas match the
        // visible rows; a release on the header reaches no row hidden under it.
        float y = getStartY();
        for (Param p : buttons) {
            if (mouseY >= START_Y) p.click(y, mouseX, mouseY);
            y += PARAM_H;
        }
        operator.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        operator.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        operator.mouseInput();
    }

    /**
     * The scroll offset shifts every row up: with a scroll of 30 the first row's top is at 22 - 30
     * = -8, inside the clipped area.
     */
    public float getStartY() {
        return (float) (START_Y - scroll.scroll);
    }

    public abstract void onConfirm();
    public abstract void onReject();

    /**
     * Builds the value text shown at the right of a row, from that row.
     */
    public interface ValueGetter {
        String get(Param param);
    }

    /**
     * Builds the tooltip lines shown while a row is hovered.
     */
    public interface HoveredGetter {
        List<String> get(Param param);
    }

    /**
     * One row: a name at the left, a value text from ValueGetter at the right, a tooltip from
     * HoveredGetter when hovered, and a click action given by each subclass. The getters receive
     * the row itself, which the subclass lambdas cast back to their own type.
     */
    public abstract class Param {
        protected String name;
        protected ValueGetter value;
        protected HoveredGetter hovered;

        public Param(String name, ValueGetter value, HoveredGetter hovered) {
            this.name = name;
            this.value = value;
            this.hovered = hovered;
        }

        public void draw(float y, int mx, int my) {
            drawStringF(name, 2, y + 2, 0xFFFFFF);
            Rect rect = getRect(y);

            // The highlight is drawn only for the row that fills the tooltip, and not for a row
            // hidden under the header.
            if (rect.contains(mx, my) && my >= START_Y && linesToHover.isEmpty()) {
                linesToHover.addAll(hovered.get(this));
                drawRectF(rect.x, rect.y,
                        rect.x + rect.w, rect.y + rect.h, 0x66FFFFFF);
            }

            String val = value.get(this);
            // The value is right-aligned but never starts before the name's end plus 5 pixels:
            // with a row width of 388, a name width of 40 and a value width of 60, x is max(45,
            // 326) = 326; a value 380 wide would start at 45 and run past the row.
            double x = Math.max(5 + strW(name), rect.w - strW(val) - 2);

            drawStringF(val, x, y + 2, 0xFFFFFF);
        }

        /**
         * Called for every row on each release below the header, with that row's y, so each
         * implementation must check its own rect before acting.
         */
        public abstract void click(float y, int mx, int my);

        /**
         * Rows end at the scroll bar's left edge, so presses on the track never hit a row.
         */
        public Rect getRect(float y) {
            return new Rect(0, y, field_146294_l - SCROLL_W, PARAM_H);
        }
    }

    /**
     * Text row edited through a text input screen; the two-argument constructor uses the starting
     * value as the default shown in the tooltip.
     */
    public class ParamString extends Param {
        public String curValue;
        public final String defaultValue;

        public ParamString(String curValue, String name) {
            this(curValue, name, curValue);
        }

        public ParamString(String curValue, String name, String defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + ((ParamString) p).curValue, p -> {
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + defaultValue + "\"");
                return list;
            });
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                // The input starts with the current text; on submit the new text is stored and
                // this same settings screen is reopened, so edits in other rows are kept until
                // confirm or reject.
                GuiInput guiInput = new GuiInput(s -> {
                    curValue = s;
                    field_146297_k.func_147108_a(GuiObjSettings.this);
                });
                guiInput.startText = this.curValue;
                field_146297_k.func_147108_a(guiInput);
            }
        }

        public String getCurValue() {
            return curValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * Row whose value is picked from the raw collection in a scrolling list; raw is kept as the
     * given collection, so its contents at click time are what the list shows.
     */
    public class ParamStringList extends Param {
        public String curValue;
        public final Collection<String> raw;
        public final String defaultValue;

        public ParamStringList(String curValue, Collection<String> raw, String name) {
            this(curValue, raw, name, curValue);
        }

        public ParamStringList(String curValue, Collection<String> raw, String name, String defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + ((ParamStringList) p).curValue, p -> {
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + defaultValue + "\"");
                return list;
            });
            this.curValue = curValue;
            this.raw = raw;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                // The list opens with the current value selected as its start; a pick stores the
                // value and reopens this same screen.
                field_146297_k.func_147108_a(new GuiScrollingList(this.raw, this.curValue, s -> {
                    curValue = s;
                    field_146297_k.func_147108_a(GuiObjSettings.this);
                }, () -> {
                }));
            }
        }
    }

    /**
     * Whole-number row edited as text and parsed on submit.
     */
    public class ParamInt extends Param {
        public int curValue;
        public final int defaultValue;

        public ParamInt(int curValue, String name) {
            this(curValue, name, curValue);
        }

        public ParamInt(int curValue, String name, int defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + Integer.toString(((ParamInt) p).curValue), p -> {
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + defaultValue + "\"");
                return list;
            });
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                // Text that Integer.parseInt rejects, such as 12a or 2147483648, leaves the value
                // unchanged and does not switch back, so the input screen stays open for another
                // try.
                GuiInput guiInput = new GuiInput(s -> {
                    try {
                        curValue = Integer.parseInt(s);
                        field_146297_k.func_147108_a(GuiObjSettings.this);
                    } catch (NumberFormatException ignored) {
                    }
                });
                guiInput.startText = Integer.toString(curValue);
                field_146297_k.func_147108_a(guiInput);
            }
        }

        public int getCurValue() {
            return curValue;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        public void setCurValue(int curValue) {
            this.curValue = curValue;
        }
    }

    /**
     * Boolean row: a click flips the value in place without leaving the screen.
     */
    public class ParamBoolean extends Param {
        public boolean curValue;

        public final boolean defaultValue;

        public ParamBoolean(boolean curValue, String name) {
            this(curValue, name, curValue);
        }

        public ParamBoolean(boolean curValue, String name, boolean defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + Boolean.toString(((ParamBoolean) p).curValue), p -> {
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + defaultValue + "\"");
                return list;
            });
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                curValue = !curValue;
            }
        }

        public boolean isCurValue() {
            return curValue;
        }

        public boolean isDefaultValue() {
            return defaultValue;
        }

        public void setCurValue(boolean curValue) {
            this.curValue = curValue;
        }
    }

    /**
     * Item row whose value may be null, shown as empty; the two-argument constructor makes the
     * default the very same ItemStack object as the starting value.
     */
    public class ParamItemStack extends Param {
        public ItemStack curValue;
        public final ItemStack defaultValue;

        public ParamItemStack(ItemStack curValue, String name) {
            this(curValue, name, curValue);
        }

        public ParamItemStack(ItemStack curValue, String name, ItemStack defaultValue) {
            super(name, p -> {
                ItemStack stack = ((ParamItemStack) p).curValue;
                // A null stack is shown as "empty", in the value and in the tooltip's default.
                return stack == null ? EnumChatFormatting.RED + "empty" : EnumChatFormatting.GOLD + stack.func_82833_r();
            }, p -> {
                ItemStack defaultStack = ((ParamItemStack) p).defaultValue;
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + (defaultStack == null ? EnumChatFormatting.RED + "empty" : EnumChatFormatting.WHITE + defaultStack.func_82833_r()));
                return list;
            });
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                field_146297_k.func_147108_a(new GuiChooseItem(chosen -> {
                    // A copy of the chosen stack is stored, so later changes to the picked stack
                    // do not change this value. A null pick keeps the old value and leaves the
                    // chooser open.
                    if (chosen != null) {
                        curValue = chosen.func_77946_l();
                        field_146297_k.func_147108_a(GuiObjSettings.this);
                    }
                }));
            }
        }

        public ItemStack getCurValue() {
            return curValue;
        }

        public ItemStack getDefaultValue() {
            return defaultValue;
        }

        public void setCurValue(ItemStack curValue) {
            this.curValue = curValue;
        }
    }

    /**
     * Enum row that steps through enumValues in array order on each click; the tooltip lists every
     * value, marking the current one with + and the others with -.
     */
    public class ParamEnum<T extends Enum<?>> extends Param {
        private final T[] enumValues;
        private T curValue;

        private final T defaultValue;

        public ParamEnum(T[] enumValues, T curValue, String name) {
            this(enumValues, curValue, name, curValue);
        }

        public ParamEnum(T[] enumValues, T curValue, String name, T defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + ((ParamEnum) p).getCurValue().name(), p -> {
                ParamEnum<?> pe = (ParamEnum) p;
                List<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + pe.defaultValue.name() + "\"");
                list.add("");

                for (Enum<?> v : pe.enumValues) {
                    if (v == pe.getCurValue()) {
                        list.add(EnumChatFormatting.AQUA + "+" + v.name());
                    } else {
                        list.add(EnumChatFormatting.GRAY + "-" + v.name());
                    }
                }

                return list;
            });
            this.enumValues = enumValues;
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                // Finds the current value's position; a value not in the array leaves index at -1,
                // so the step below picks the first entry.
                int index = -1;

                for (int i = 0; i < enumValues.length; ++i) {
                    if (enumValues[i].equals(curValue)) {
                        index = i;
                        break;
                    }
                }

                ++index;

                // Wraps past the end: with values A, B, C and current C, index goes from 2 to 3
                // and back to 0, giving A.
                if (index >= enumValues.length) index = 0;

                curValue = enumValues[index];
            }
        }

        public void setCurValue(T curValue) {
            this.curValue = curValue;
        }

        public T getCurValue() {
            return curValue;
        }
    }

    /**
     * Icon row whose value is either typed text or a serialized item stack picked from the item
     * chooser.
     */
    public class ParamIco extends Param {
        private String curValue;
        private final String defaultValue;

        public ParamIco(String curValue, String name) {
            this(curValue, name, curValue);
        }

        public ParamIco(String curValue, String name, String defaultValue) {
            super(name, p -> EnumChatFormatting.GOLD + ((ParamIco) p).getCurValue(), p -> {
                ParamIco pi = (ParamIco) p;
                ArrayList<String> list = new ArrayList<>();
                list.add(EnumChatFormatting.UNDERLINE + name);
                list.add("");
                list.add(EnumChatFormatting.AQUA + "Default: " + EnumChatFormatting.WHITE + "\"" + pi.defaultValue + "\"");
                return list;
            });
            this.curValue = curValue;
            this.defaultValue = defaultValue;
        }

        @Override
        public void click(float y, int mx, int my) {
            if (getRect(y).contains(mx, my)) {
                // Without shift an item is picked and stored as serialized NBT; with shift the value is typed in
                if (!GuiScreen.func_146272_n()) {
                    GuiChooseItem guiChooseItem = new GuiChooseItem(itemStack -> {
                        if (itemStack != null) {
                            NBTTagCompound nbt = new NBTTagCompound();
                            String nbtString = new McUsedStack(itemStack).writeToNBT(nbt).toString();
                            // The value becomes STACK:: followed by the text form of the compound
                            // the stack was written into; a null pick keeps the old value and
                            // leaves the chooser open.
                            this.curValue = "STACK::" + nbtString;
                            field_146297_k.func_147108_a(GuiObjSettings.this);
                        }
                    });
                    field_146297_k.func_147108_a(guiChooseItem);
                } else {
                    GuiInput guiInput = new GuiInput(s -> {
                        curValue = s;
                        field_146297_k.func_147108_a(GuiObjSettings.this);
                    });
                    // Typed editing starts from the current value, which may already be a STACK::
                    // string.
                    guiInput.startText = this.curValue;
                    field_146297_k.func_147108_a(guiInput);
                }
            }
        }

        public String getCurValue() {
            return curValue;
        }

        public void setCurValue(String curValue) {
            this.curValue = curValue;
        }
    }
}
