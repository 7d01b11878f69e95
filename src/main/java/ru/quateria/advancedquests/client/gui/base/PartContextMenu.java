/*
 * A single floating context menu for the quest editor, plus static builders that fill it with
 * buttons for creating quests, images, tasks and rewards, and for editing categories, quests,
 * images, tasks, rewards and dependencies. Each builder collects Btn entries whose actions send
 * editor packets to the server or open other screens. It then calls buildMenu to lay the buttons
 * out and updateAnchor to place them; showing the menu by setting visible is left to callers. The
 * menu is shared through the static INSTANCE, which Btn.getRect and every builder read, so a
 * PartContextMenu must have been constructed before any builder runs. Releasing the mouse over a
 * row runs its action, and a press outside the menu hides it.
 */
package ru.quateria.advancedquests.client.gui.base;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import ru.quateria.advancedquests.client.gui.base.chooseItem.GuiChooseItem;
import ru.quateria.advancedquests.client.gui.lib.IGui;
import ru.quateria.advancedquests.client.gui.lib.IGuiPart;
import ru.quateria.advancedquests.client.gui.quests.EditorVars;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.quests.abs.AbsPartQuestPane;
import ru.quateria.advancedquests.client.gui.settings.GuiCategorySettings;
import ru.quateria.advancedquests.client.gui.settings.GuiImageSettings;
import ru.quateria.advancedquests.client.gui.settings.GuiQuestSettings;
import ru.quateria.advancedquests.client.gui.swing.SwingEditText;
import ru.quateria.advancedquests.client.gui.swing.SwingRunner;
import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.NBTType;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardCmd;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExp;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExpLevel;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardItem;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardType;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskBiome;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;
import ru.quateria.advancedquests.networking.packets.editor.CPacketCategoryMove;
import ru.quateria.advancedquests.networking.packets.editor.CPacketCategoryRemove;
import ru.quateria.advancedquests.networking.packets.editor.CPacketFastComplete;
import ru.quateria.advancedquests.networking.packets.editor.CPacketImageAdd;
import ru.quateria.advancedquests.networking.packets.editor.CPacketImageRemove;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestAdd;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestRemove;
import ru.quateria.advancedquests.networking.packets.editor.CPacketResetData;
import ru.quateria.advancedquests.networking.packets.editor.CPacketVisibilityCategory;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.RepeatableTask;
import ru.quateria.advancedquests.utils.SheduledTasks;
import ru.quateria.advancedquests.utils.WrappedStack;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.ZGraphic;

/**
 * Gets the drawing and text helpers called unqualified below (drawRectRounded, drawTexture,
 * drawStringF, strW, mc()) from its interfaces, and hands unconsumed presses and releases to
 * IGuiPart's default handlers.
 */
public class PartContextMenu implements IGui, IGuiPart {

	/**
	 * Height of every row. buildMenu steps row offsets by it and Btn.getRect uses it as each row's
	 * height, so both agree only while it is not changed between building and drawing.
	 */
	public static int BTN_H = 14;
	/**
	 * Side of the square icon at the left of each row; it is also counted into the menu width in
	 * buildMenu.
	 */
	public static int ICO_SIZE = 8;
	/**
	 * Nothing in this class sets this to true; callers show the menu, while click and many button
	 * actions set it back to false.
	 */
	public boolean visible = false;
	/**
	 * ax and ay are the requested anchor from updateAnchor; w and h are the size computed by
	 * buildMenu. getRect derives the drawn position from all four.
	 */
	double ax = 0, ay = 0, w = 0, h = 0;
	/**
	 * Maps each button to its vertical offset from the menu's top edge. Because each row keeps its
	 * own offset, the HashMap's iteration order does not change where rows are drawn or which row
	 * is hit. Btn defines no equals or hashCode, so every instance is a separate key.
	 */
	HashMap<Btn, Double> btns = new HashMap<>();

	@Override
	public boolean click(int x, int y) {
		if (visible) {
			if (over(x, y)) return true;
			visible = false;
		}
		return IGuiPart.super.click(x, y);
	}

	@Override
	public boolean release(int mx, int my) {
		if (visible && over(mx, my)) {
			for (Map.Entry<Btn, Double> entry : btns.entrySet()) {
				Btn btn = entry.getKey();
				double y = entry.getValue();
				if (btn.getRect(y).contains(mx, my)) {
					btn.getRunnable().run();
				}
			}
			return true;
		}
		return IGuiPart.super.release(mx, my);
	}

	@Override
	public void draw(int mx, int my) {
		if (visible) {
			Rect rect = getRect();
			// Depth testing is off while the menu draws, so earlier geometry cannot hide it by
			// depth; it is switched back on at the end.
			ZGraphic.disableDepth();
			// The outer rounded rectangle is one unit larger on every side and forms a dark border
			// around the inner fill.
			drawRectRounded(rect.getX() - 1, rect.getY() - 1, rect.getW() + 2, rect.getH() + 2, 0xAA000000, 2);
			drawRectRounded(rect.getX(), rect.getY(), rect.getW(), rect.getH(), 0x55333333, 2);
			for (Map.Entry<Btn, Double> entry : btns.entrySet()) {
				Btn btn = entry.getKey();
				double y = entry.getValue();
				Rect btnRect = btn.getRect(y);
				// The row's icon string goes to AsyncImageLoader.getOrLoadImage with a null second
				// argument, and the returned image is bound before drawTexture.
				AsyncImageLoader.getOrLoadImage(btn.getIco(), null).bind();
				// ~0 has all bits set, i.e. 0xFFFFFFFF, and is passed as the colour for the
				// texture.
				glColor(~0);
				// The icon sits 2 units in from the left and is centred vertically: with BTN_H 14
				// and ICO_SIZE 8 it starts (14 - 8) / 2 = 3 below the row top.
				drawTexture(btnRect.getX() + 2, btnRect.getY() + (btnRect.getH() - ICO_SIZE) / 2, ICO_SIZE);
				// The row under the pointer gets its label tinted 0xFFFFAA instead of white; this
				// is the only hover feedback.
				int textColor = btnRect.contains(mx, my) ? 0xFFFFAA : 0xFFFFFF;
				// The label starts at ICO_SIZE + 4, which is 2 units past the icon's right edge.
				// getText calls the supplier on every frame, so dynamic labels such as the toggles
				// reflect the current state.
				drawStringF(btn.getText(), btnRect.getX() + ICO_SIZE + 4, btnRect.getY() + (btnRect.getH() - mc().field_71466_p.field_78288_b) / 2 + 1, textColor);
			}
			ZGraphic.enableDepth();
		}
	}

	@Override
	public boolean over(int mx, int my) {
		return getRect().contains(mx, my);
	}

	/**
	 * Replaces the whole button set. Rows are placed from offset 2, each BTN_H lower than the
	 * last, and the height adds a 2-unit bottom margin. Example: three buttons get offsets 2, 16
	 * and 30, the loop ends at y 44, and h becomes 46. Labels are measured only here, so a
	 * supplier label that later grows is not re-measured until the menu is rebuilt.
	 */
	public void buildMenu(Btn... args) {
		this.w = 0;
		// Clearing first drops the previous menu's rows; without it, their old actions would still
		// be drawn and hit.
		btns.clear();
		double startY = 2;
		double y = startY;
		for (var btn : args) {
			this.btns.put(btn, y);
			y += BTN_H;
			// Text starts at ICO_SIZE + 4, so ICO_SIZE + 8 leaves 4 units after the widest label.
			w = Math.max(w, ICO_SIZE + 8.0 + strW(btn.getText()));
		}
		this.h = y + startY;
	}

	/**
	 * Taking Number lets callers pass int mouse positions or double pane coordinates alike. This
	 * only stores the anchor; getRect adjusts the position actually used on each call.
	 */
	public void updateAnchor(Number x, Number y) {
		this.ax = x.doubleValue();
		this.ay = y.doubleValue();
	}

	/**
	 * Shifts the menu left or up just enough to keep its right and bottom edges on screen; the
	 * left and top edges are not clamped. Example: screen width 427, w 100 and ax 380 give 480 >
	 * 427, so x becomes 327. It is recomputed on every call, so a change in screen size takes
	 * effect at once.
	 */
	public Rect getRect() {
		Rect screen = CMCUtils.getScreenRect();
		double x = ax + w > screen.getW() ? screen.getW() - w : ax;
		double y = ay + h > screen.getH() ? screen.getH() - h : ay;
		return new Rect(x, y, w, h);
	}

	/**
	 * One menu row: a label supplier, an icon key string handed to the image loader, and the
	 * action run on release.
	 */
	private static class Btn {

		private final Supplier<String> text;
		private final String ico;
		private final Runnable runnable;

		public Btn(Supplier<String> text, String ico, Runnable runnable) {
			this.text = text;
			this.ico = ico;
			this.runnable = runnable;
		}

		/**
		 * A fixed label is wrapped in a supplier that always returns the same string.
		 */
		public Btn(String text, String ico, Runnable runnable) {
			this(() -> text, ico, runnable);
		}

		/**
		 * Rectangle of a row at the given offset, with the full menu width and BTN_H height. It is
		 * positioned from the shared INSTANCE, not from the menu that stored the button, so rows
		 * line up only while that instance is the one drawing them.
		 */
		public Rect getRect(double y) {
			Rect main = INSTANCE.getRect();
			return new Rect(main.getX(), main.getY() + y, main.getW(), BTN_H);
		}

		public Supplier<String> getTextSupplier() {
			return text;
		}

		public String getText() {
			return text.get();
		}

		public String getIco() {
			return ico;
		}

		public Runnable getRunnable() {
			return runnable;
		}
	}

	/**
	 * Shared menu read by Btn.getRect and by every builder in Realizations.
	 */
	private static PartContextMenu INSTANCE;

	/**
	 * Each construction replaces the shared instance, so the latest menu is the one the builders
	 * fill.
	 */
	public PartContextMenu() {
		INSTANCE = this;
	}

	/**
	 * Creates a menu lazily when none exists; the builders below read INSTANCE directly and do not
	 * call this.
	 */
	public static PartContextMenu getInstance() {
		if (INSTANCE == null)
			INSTANCE = new PartContextMenu();
		return INSTANCE;
	}

	public static class Realizations {

		/**
		 * Fills the menu with one button per TaskType and, while the progress panel is hidden, one
		 * for adding an image. With a non-null questAlready, each task button adds its task to
		 * that quest and sends CPacketQuestChange. Otherwise it builds a new Quest with the next
		 * objectsCounter id, placed at the pane's mouse position as read when the choice is made,
		 * and sends CPacketQuestAdd. Each path then schedules a client RepeatableTask, with
		 * argument 5, that selects the quest in PartQuestProgress and shows it.
		 */
		public static void createQuestsOrImageOrTask(double x, double y, Quest questAlready) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();

			// Each button's lambda captures type, so the switch runs at click time for the type
			// that button was built for.
			for (var type : TaskType.values()) {
				String title = I18n.func_135052_a(type.getTitle());
				// Icon keys in this file are RES:: followed by a resource location, or STACK::
				// followed by a stack's NBT compound as text.
				String ico = "RES::" + type.getIcoPath().toString();

				values.add(new Btn(title, ico, () -> {
					switch (type) {
						case ITEM -> {
							// Opens an item chooser, and everything below runs in its callback. A
							// null stack or no selected category ends the callback without
							// creating anything.
							INSTANCE.mc().func_147108_a(new GuiChooseItem(stackIt -> {
								Category category = PartQuestPane.getInstance().getCategory();
								if (category != null && stackIt != null) {
									String questIco = "STACK::" + new McUsedStack(stackIt).writeToNBT(new NBTTagCompound()).toString();

									// The position is read here, after the chooser returns, not
									// when the menu was opened.
									double mouseX = AbsPartQuestPane.mousePosX;
									double mouseY = AbsPartQuestPane.mousePosY;

									// An existing quest keeps its own id, title and icon. A new
									// quest consumes the next objectsCounter value as its id and
									// takes stackIt.func_82833_r() as its title.
									Quest newQuest = questAlready != null ? questAlready :
											new Quest(
													QuestsData.getInstance().objectsCounter++, //qid
													stackIt.func_82833_r(), //title
													"",
													"", //description
													questIco,
													ShapeType.CIRCLE,
													mouseX, mouseY, 1, 1, category.getId()
											);

									TaskItem newTask = new TaskItem(new WrappedStack(stackIt), 1);

									// The task is tied to the quest and category by id before
									// addTask, so it carries the new quest's id even when that
									// quest was just built.
									newTask.questID = newQuest.getId();
									newTask.categoryID = category.getId();
									newTask.title = stackIt.func_82833_r();
									newTask.ico = questIco;
									newTask.creationTime = System.currentTimeMillis();

									newQuest.addTask(newTask, true);
									// Reference comparison: it is true exactly when questAlready
									// was supplied, which selects a change packet for an existing
									// quest and an add packet for a new one.
									if (questAlready == newQuest)
										new CPacketQuestChange(category.getId(), newQuest, true).sendToServer();
									else
										new CPacketQuestAdd(category.getId(), newQuest).sendToServer();

									// This branch reuses GuiQuestsMain.instance, while the other
									// task branches construct a new GuiQuestsMain.
									INSTANCE.mc().func_147108_a(GuiQuestsMain.instance);
									// Selecting the quest goes through SheduledTasks, so it runs
									// after the screen switch rather than inside this callback.
									SheduledTasks.addTask(new RepeatableTask(() -> {
										PartQuestProgress.getInstance().setCurrentQuestID(newQuest.getId());
										PartQuestProgress.getInstance().visible = true;
									}, 5, Side.CLIENT));
								}
							}));
						}
						case KILL_ENTITY -> {
							// Only String values of EntityList.field_75626_c are kept. The sorted
							// list is passed to GuiScrollingList, and its first name is also
							// passed as the second argument.
							List<String> entityNames = new ArrayList<>();
							for (var name : EntityList.field_75626_c.values()) {
								if (name instanceof String) {
									entityNames.add((String) name);
								}
							}
							Collections.sort(entityNames);
							INSTANCE.mc().func_147108_a(new GuiScrollingList(entityNames, entityNames.get(0), resultID -> {
								Category category = PartQuestPane.getInstance().getCategory();
								if (category != null) {
									// The chosen name is looked up in EntityList.field_75625_b,
									// and the class is built through its World constructor with
									// INSTANCE.mc().field_71441_e. This temporary entity only
									// supplies the title and the icon's damage value.
									Class<? extends Entity> clazz = (Class<? extends Entity>) EntityList.field_75625_b.get(resultID);
									try {
										Entity entity = clazz.getConstructor(World.class).newInstance(INSTANCE.mc().field_71441_e);

										// The icon is a stack of Items.field_151063_bx whose
										// damage value is EntityList.func_75619_a(entity).
										String questIco = "STACK::" + new McUsedStack(new ItemStack(Items.field_151063_bx, 1, EntityList.func_75619_a(entity)))
												.writeToNBT(new NBTTagCompound()).toString();
										double mouseX = AbsPartQuestPane.mousePosX;
										double mouseY = AbsPartQuestPane.mousePosY;

										Quest newQuest = questAlready != null ? questAlready :
												new Quest(
														QuestsData.getInstance().objectsCounter++, //qid
														entity.func_70005_c_(), //title
														"",
														"", //description
														questIco,
														ShapeType.CIRCLE,
														mouseX, mouseY, 1, 1, category.getId()
												);

										// The task stores the name chosen from the list, not the
										// entity object.
										TaskKills newTask = new TaskKills(resultID, 1);

										newTask.questID = newQuest.getId();
										newTask.categoryID = category.getId();
										newTask.title = entity.func_70005_c_();
										newTask.ico = questIco;
										newTask.creationTime = System.currentTimeMillis();

										newQuest.addTask(newTask, true);
										if (questAlready == newQuest)
											new CPacketQuestChange(category.getId(), newQuest, true).sendToServer();
										else
											new CPacketQuestAdd(category.getId(), newQuest).sendToServer();

										INSTANCE.mc().func_147108_a(new GuiQuestsMain());
										SheduledTasks.addTask(new RepeatableTask(() -> {
											PartQuestProgress.getInstance().setCurrentQuestID(newQuest.getId());
											PartQuestProgress.getInstance().visible = true;
										}, 5, Side.CLIENT));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, () -> {

							}));

						}
						case DIMENSION -> {
							// The chosen stack only supplies the quest and task title and icon;
							// TaskDimension is always built with 0 here.
							INSTANCE.mc().func_147108_a(new GuiChooseItem(stackIt -> {
								Category category = PartQuestPane.getInstance().getCategory();
								if (category != null && stackIt != null) {
									String questIco = "STACK::" + new McUsedStack(stackIt).writeToNBT(new NBTTagCompound()).toString();

									double mouseX = AbsPartQuestPane.mousePosX;
									double mouseY = AbsPartQuestPane.mousePosY;

									Quest newQuest = questAlready != null ? questAlready :
											new Quest(
													QuestsData.getInstance().objectsCounter++, //qid
													stackIt.func_82833_r(), //title
													"",
													"", //description
													questIco,
													ShapeType.CIRCLE,
													mouseX, mouseY, 1, 1, category.getId()
											);

									TaskDimension newTask = new TaskDimension(0);

									newTask.questID = newQuest.getId();
									newTask.categoryID = category.getId();
									newTask.title = stackIt.func_82833_r();
									newTask.ico = questIco;
									newTask.creationTime = System.currentTimeMillis();

									newQuest.addTask(newTask, true);
									if (questAlready == newQuest)
										new CPacketQuestChange(category.getId(), newQuest, true).sendToServer();
									else
										new CPacketQuestAdd(category.getId(), newQuest).sendToServer();

									INSTANCE.mc().func_147108_a(new GuiQuestsMain());
									SheduledTasks.addTask(new RepeatableTask(() -> {
										PartQuestProgress.getInstance().setCurrentQuestID(newQuest.getId());
										PartQuestProgress.getInstance().visible = true;
									}, 5, Side.CLIENT));
								}
							}));
						}
						case BIOME -> {
							List<String> biomes = new ArrayList<>();
							// Null slots in the biome array are skipped. Each remaining biome
							// contributes field_76791_y, which becomes both the quest title and
							// TaskBiome's argument.
							for (BiomeGenBase biome : BiomeGenBase.func_150565_n()) {
								if (biome != null) biomes.add(biome.field_76791_y);
							}
							INSTANCE.mc().func_147108_a(new GuiScrollingList(biomes, biomes.get(0), resultID -> {
								Category category = PartQuestPane.getInstance().getCategory();
								if (category != null) {
									// All biome quests get the same fixed icon stack.
									String questIco = "STACK::" + new McUsedStack(new ItemStack(Items.field_151148_bJ))
											.writeToNBT(new NBTTagCompound()).toString();
									double mouseX = AbsPartQuestPane.mousePosX;
									double mouseY = AbsPartQuestPane.mousePosY;

									Quest newQuest = questAlready != null ? questAlready :
											new Quest(
													QuestsData.getInstance().objectsCounter++, //qid
													resultID, //title
													"",
													"", //description
													questIco,
													ShapeType.CIRCLE,
													mouseX, mouseY, 1, 1, category.getId()
											);

									TaskBiome newTask = new TaskBiome(resultID);
									newTask.questID = newQuest.getId();
									newTask.categoryID = category.getId();
									newTask.title = resultID;
									newTask.ico = questIco;
									newTask.creationTime = System.currentTimeMillis();

									newQuest.addTask(newTask, true);
									if (questAlready == newQuest)
										new CPacketQuestChange(category.getId(), newQuest, true).sendToServer();
									else
										new CPacketQuestAdd(category.getId(), newQuest).sendToServer();

									INSTANCE.mc().func_147108_a(new GuiQuestsMain());
									SheduledTasks.addTask(new RepeatableTask(() -> {
										PartQuestProgress.getInstance().setCurrentQuestID(newQuest.getId());
										PartQuestProgress.getInstance().visible = true;
									}, 5, Side.CLIENT));
								}
							}, () -> {

							}));
						}
						case FLUID -> {
							// Fluid names come from the registry's values in map order, and null
							// names are dropped.
							List<String> fluids = FluidRegistry.getRegisteredFluids().values()
									.stream()
									.map(Fluid::getName)
									.filter(Objects::nonNull)
									.collect(Collectors.toList());

							INSTANCE.mc().func_147108_a(new GuiScrollingList(fluids, fluids.get(0), resultID -> {
								// A name that no longer resolves makes getFluid return null, and
								// the choice is ignored.
								Fluid fluid = FluidRegistry.getFluid(resultID);
								if (fluid != null) {
									Category category = PartQuestPane.getInstance().getCategory();
									if (category != null) {
										ItemStack bucketStack = new ItemStack(Items.field_151133_ar);
										FluidStack fluidStack = new FluidStack(fluid, 1000);
										// Tries to fill the stack named bucketStack with 1000 of
										// the fluid for the icon. If FluidContainerRegistry
										// returns null, the unfilled stack is used instead.
										ItemStack stack = FluidContainerRegistry.fillFluidContainer(fluidStack, bucketStack);
										if (stack == null) {
											stack = bucketStack;
										}
										String questIco = "STACK::" + new McUsedStack(stack).writeToNBT(new NBTTagCompound()).toString();

										double mouseX = AbsPartQuestPane.mousePosX;
										double mouseY = AbsPartQuestPane.mousePosY;

										Quest newQuest = questAlready != null ? questAlready :
												new Quest(
														QuestsData.getInstance().objectsCounter++, //qid
														fluid.getLocalizedName(), //title
														"",
														"", //description
														questIco,
														ShapeType.CIRCLE,
														mouseX, mouseY, 1, 1, category.getId()
												);

										// The task gets the registry name, 1000 and an empty
										// title, whereas the other task types copy their title
										// from the choice.
										TaskFluid newTask = new TaskFluid(resultID, 1000);
										newTask.title = "";
										newTask.questID = newQuest.getId();
										newTask.categoryID = category.getId();
										newTask.ico = questIco;
										newTask.creationTime = System.currentTimeMillis();

										newQuest.addTask(newTask, true);
										if (questAlready == newQuest)
											new CPacketQuestChange(category.getId(), newQuest, true).sendToServer();
										else
											new CPacketQuestAdd(category.getId(), newQuest).sendToServer();

										INSTANCE.mc().func_147108_a(new GuiQuestsMain());
										SheduledTasks.addTask(new RepeatableTask(() -> {
											PartQuestProgress.getInstance().setCurrentQuestID(newQuest.getId());
											PartQuestProgress.getInstance().visible = true;
										}, 5, Side.CLIENT));
									}
								}
							}, () -> {

							}));
						}
						case CHECKMARK -> {
							// Checkmark tasks need no picker, so the quest is created as soon as
							// the button is released, with a fixed title and texture icon.
							Category category = PartQuestPane.getInstance().getCategory();
							if (category != null) {
								String questIco = "RES::" + new ResourceLocation("advancedquests", "textures/gui/icons/accept_gray.png");

								double mouseX = AbsPartQuestPane.mousePosX;
								double mouseY = AbsPartQuestPane.mousePosY;

								Quest quest = questAlready != null ? questAlready :
										new Quest(
												QuestsData.getInstance().objectsCounter++,
												"Checkmark",
												"",
												"",
												questIco,
												ShapeType.CIRCLE,
												mouseX,
												mouseY,
												1,
												1,
												category.getId()
										);

								TaskCheckmark task = new TaskCheckmark();
								task.questID = quest.getId();
								task.categoryID = category.getId();
								task.title = "Checkmark";
								task.ico = questIco;
								task.creationTime = System.currentTimeMillis();

								quest.addTask(task, true);
								if (questAlready == quest)
									new CPacketQuestChange(category.getId(), quest, true).sendToServer();
								else
									new CPacketQuestAdd(category.getId(), quest).sendToServer();

								INSTANCE.mc().func_147108_a(new GuiQuestsMain());
								SheduledTasks.addTask(new RepeatableTask(() -> {
									PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
									PartQuestProgress.getInstance().visible = true;
								}, 5, Side.CLIENT));
							}
						}
					}
					// For picker types this hides the menu right after the picker opens, before
					// any choice is made; CHECKMARK has already sent its packet by this point.
					menu.visible = false;
				}));
			}

			// The image button is left out while PartQuestProgress is visible.
			if (!PartQuestProgress.getInstance().visible) {
				values.add(new Btn(I18n.func_135052_a("title_image.text"), "RES::textures/items/item_frame.png", () -> {
					// The text entered in GuiInput is passed into a new Image. The image gets the
					// next objectsCounter id, PartQuestPane's mouse position and a (1, 1) pair,
					// and is sent with CPacketImageAdd for the pane's current category.
					INSTANCE.mc().func_147108_a(new GuiInput((text) -> {
						int cat = PartQuestPane.getInstance().getCurrentCategory();
						Image image = new Image(cat,
								QuestsData.getInstance().objectsCounter++,
								text,
								new Pair<>(PartQuestPane.mousePosX, PartQuestPane.mousePosY),
								new Pair<>(1d, 1d));
						new CPacketImageAdd(cat, image).sendToServer();
						INSTANCE.mc().func_147108_a(new GuiQuestsMain());
					}));
				}));
			}
			// The builders only fill and anchor the menu; visible is left unchanged.
			menu.buildMenu(values.toArray(new Btn[0]));
			menu.updateAnchor(x, y);
		}

		/**
		 * Finishes a reward. It sets the icon from the stack, applies default values for the type,
		 * and then, in every case, adds the reward and sends the change right away. For CMD the
		 * command is only filled in later from the input screen, so the change is sent again after
		 * setCmd.
		 */
		private static void createReward(Quest quest, Reward reward, ItemStack stack) {
			// Every reward icon is STACK:: plus the stack's NBT text, whether the stack came from
			// the chooser or from getDefaultIcon.
			reward.ico = "STACK::" + new McUsedStack(stack).writeToNBT(new NBTTagCompound()).toString();
			switch (reward.getType()) {
				// Each branch casts according to getType, so it relies on the type matching the
				// class that createReward produced.
				case ITEM -> {
					RewardItem rewardItem = (RewardItem) reward;
					rewardItem.stack = new WrappedStack(stack);
					rewardItem.amount = 1;
					// For non-command types the quests screen is restored and the quest reselected
					// after a scheduled delay, as in the task paths.
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
					SheduledTasks.addTask(new RepeatableTask(() -> {
						PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
						PartQuestProgress.getInstance().visible = true;
					}, 5, Side.CLIENT));
				}
				case CMD -> {
					// Only CMD leaves the player on an input screen; the quests screen comes back
					// once the command has been entered.
					GuiInput guiInput = new GuiInput((str) -> {
						RewardCmd rewardCmd = (RewardCmd) reward;
						rewardCmd.setCmd(str);
						new CPacketQuestChange(quest.categoryID, quest, true).sendToServer();
						INSTANCE.mc().func_147108_a(new GuiQuestsMain());
						SheduledTasks.addTask(new RepeatableTask(() -> {
							PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
							PartQuestProgress.getInstance().visible = true;
						}, 5, Side.CLIENT));
					});

					INSTANCE.mc().func_147108_a(guiInput);
				}
				case EXP_LEVEL -> {
					RewardExpLevel rewardLevel = (RewardExpLevel) reward;
					rewardLevel.setLevel(1);
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
					SheduledTasks.addTask(new RepeatableTask(() -> {
						PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
						PartQuestProgress.getInstance().visible = true;
					}, 5, Side.CLIENT));
				}
				case EXP -> {
					RewardExp rewardExp = (RewardExp) reward;
					rewardExp.setExp(1);
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
					SheduledTasks.addTask(new RepeatableTask(() -> {
						PartQuestProgress.getInstance().setCurrentQuestID(quest.getId());
						PartQuestProgress.getInstance().visible = true;
					}, 5, Side.CLIENT));
				}
			}
			reward.creationTime = System.currentTimeMillis();
			// addReward is called with false here, while the task paths above pass true to
			// addTask.
			quest.addReward(reward, false);

			new CPacketQuestChange(quest.categoryID, quest, true).sendToServer();
		}

		/**
		 * Offers one button per RewardType. Each reward object is created and tied to the category
		 * and quest when the menu is built, so a button always finishes that same instance.
		 * Without a selected category the menu is left unchanged.
		 */
		public static void createReward(Number x, Number y, Quest quest) {
			PartContextMenu menu = INSTANCE;
			Category category = PartQuestPane.getInstance().getCategory();
			if (category != null) {
				Btn[] values = new Btn[RewardType.values().length];

				for (int i = 0; i < RewardType.values().length; i++) {
					final RewardType type = RewardType.values()[i];
					String title = I18n.func_135052_a(type.getTitle());
					String ico = "RES::" + type.getIcoPath().toString();
					Reward reward = type.createReward();
					reward.categoryID = category.id;
					reward.questID = quest.id;
					values[i] = new Btn(title, ico, () -> {
						// A type with a default icon is finished at once, without opening the item
						// chooser.
						ItemStack defaultIcon = reward.getDefaultIcon();
						if (defaultIcon != null) {
							createReward(quest, reward, defaultIcon);
							return;
						}
						GuiChooseItem choose = new GuiChooseItem((stackIt) -> {
							// A cancelled or empty choice is replaced by a stack of
							// Blocks.field_150350_a, so createReward never receives null.
							createReward(quest, reward, stackIt != null ? stackIt : new ItemStack(Blocks.field_150350_a));
						});

						INSTANCE.mc().func_147108_a(choose);
						menu.visible = false;
					});
				}

				menu.buildMenu(values);
				menu.updateAnchor(x, y);
			}
		}

		/**
		 * Four buttons link or unlink the given quest with every quest in EditorVars.selected. The
		 * to-this variants change only the given quest and send one packet. The from-this variants
		 * change each selected quest and send one packet per quest.
		 */
		public static void createDependency(Number x, Number y, Quest quest) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category != null) {
				values.add(new Btn(I18n.func_135052_a("title_connection_to_this"), CMCUtils.getBaseIco("right"), () -> {
					for (Quest another : EditorVars.selected) {
						quest.addDependency(another, false);
					}
					new CPacketQuestChange(category.id, quest, true).sendToServer();
					menu.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_connection_from_this"), CMCUtils.getBaseIco("left"), () -> {
					int i = 0;
					for (Quest another : EditorVars.selected) {
						another.addDependency(quest, false);
						// Only the last packet passes true as its flag: with three selected quests
						// the flags are false, false, true. With an empty selection no packet is
						// sent.
						boolean save = i == EditorVars.selected.size() - 1;
						new CPacketQuestChange(category.id, another, save).sendToServer();
						i++;
					}
					menu.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_connection_remove_to_this"), CMCUtils.getBaseIco("remove"), () -> {
					for (Quest another : EditorVars.selected) {
						quest.removeDependency(another, false);
					}
					new CPacketQuestChange(category.id, quest, true).sendToServer();
					menu.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_connection_remove_from_this"), CMCUtils.getBaseIco("remove"), () -> {
					int i = 0;
					for (Quest another : EditorVars.selected) {
						another.removeDependency(quest, false);
						// Same pattern as above: only the final packet passes true.
						boolean save = i == EditorVars.selected.size() - 1;
						new CPacketQuestChange(category.id, another, save).sendToServer();
						i++;
					}
					menu.visible = false;
				}));

				menu.buildMenu(values.toArray(new Btn[0]));
				menu.updateAnchor(x, y);
			}
		}

		/**
		 * Builds the category menu. The visibility and move buttons leave the menu open and
		 * compute their labels on each draw, so the text follows the data as it changes.
		 */
		public static void editCategory(Number x, Number y, Category category) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			// The label shows the off key in red while the category is not alwaysInvisible, and
			// the on key in green when it is. Clicking sends the opposite of the current flag.
			values.add(new Btn(() -> {
				String locale = I18n.func_135052_a("title_category_visibility_on");
				if (!category.alwaysInvisible) locale = I18n.func_135052_a("title_category_visibility_off");

				return !category.alwaysInvisible ? EnumChatFormatting.RED + locale : EnumChatFormatting.GREEN + locale;
			}, CMCUtils.getBaseIco("info"), () -> {
				new CPacketVisibilityCategory(category.id, !category.alwaysInvisible).sendToServer();
			}));
			values.add(new Btn(() -> {
				var questsData = QuestsData.getInstance();
				String locale = I18n.func_135052_a("title_category_move_up");
				List<Category> list = new ArrayList<>(questsData.categories.values());
				// Position is the category's index in the iteration order of
				// QuestsData.categories; at index 0 the move-up label is greyed.
				int index = list.indexOf(category);
				if (index == 0)
					locale = EnumChatFormatting.GRAY + locale;

				return locale;
			}, CMCUtils.getBaseIco("up"), () -> {
				new CPacketCategoryMove(category.id, true).sendToServer();
			}));
			values.add(new Btn(() -> {
				QuestsData questsData = QuestsData.getInstance();
				String locale = I18n.func_135052_a("title_category_move_down");
				List<Category> list = new ArrayList<>(questsData.categories.values());
				int index = list.indexOf(category);
				// The last index greys the move-down label. A category missing from the map gives
				// -1, which greys neither label.
				if (index == questsData.categories.size() - 1)
					locale = EnumChatFormatting.GRAY + locale;

				return locale;
			}, CMCUtils.getBaseIco("down"), () -> {
				new CPacketCategoryMove(category.id, false).sendToServer();
			}));

			values.add(new Btn(I18n.func_135052_a("title_category_settings"), CMCUtils.getBaseIco("settings"), () -> {
				INSTANCE.mc().func_147108_a(new GuiCategorySettings(category));
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_category_complete"), CMCUtils.getBaseIco("right"), () -> {
				// The category-wide complete passes -1 for the quest and task ids.
				new CPacketFastComplete("cat", category.id, -1, -1).sendToServer();
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_category_reset"), CMCUtils.getBaseIco("reset"), () -> {
				new CPacketResetData("cat", category.id, -1, -1, -1).sendToServer();
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_category_remove"), CMCUtils.getBaseIco("cancel"), () -> {
				// Removal needs confirmation: the packet is sent only from GuiConfirm's callback,
				// which then sets a new GuiQuestsMain. The menu is hidden as soon as the confirm
				// screen is set.
				INSTANCE.mc().func_147108_a(new GuiConfirm(I18n.func_135052_a("title_confirm_category_remove"), () -> {
					new CPacketCategoryRemove(category.id).sendToServer();
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
				}));
				INSTANCE.visible = false;
			}));

			menu.buildMenu(values.toArray(new Btn[0]));
			menu.updateAnchor(x, y);
		}

		/**
		 * Builds the quest menu. It returns without touching the menu when no category is
		 * selected, so the previous buttons remain.
		 */
		public static void editQuest(Number x, Number y, Quest quest) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category == null) return;

			values.add(new Btn(I18n.func_135052_a("title_quest_move"), CMCUtils.getBaseIco("right"), () -> {
				// currentMoving is cleared first, so only this quest is moved.
				EditorVars.currentMoving.clear();
				EditorVars.currentMoving.add(quest);
				INSTANCE.visible = false;
			}));
			values.add(new Btn(I18n.func_135052_a("title_quest_settings"), CMCUtils.getBaseIco("settings"), () -> {
				INSTANCE.mc().func_147108_a(new GuiQuestSettings(category, quest));
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_quest_edit_text"), CMCUtils.getBaseIco("info"), () -> {
				// The ids are captured now so the save callback can look the quest up again later.
				var idQuest = quest.id;
				var idCat = category.id;

				// The text editor is a Swing window, so it is created on the Swing event thread.
				// The callback looks the quest up again by id so that edits apply to the current
				// data even if the object has been replaced, and it stops silently if the quest or
				// its category is gone.
				SwingUtilities.invokeLater(() -> {
					// Stored descriptions mark line breaks with "/n " (slash, n, space). These
					// become real newlines in the editor and are turned back on save, e.g. "a/n b"
					// shows as the two lines "a" and "b".
					SwingEditText editor = new SwingEditText(quest.title, quest.subTitle, quest.description.replace("/n ", "\n"), (title, subtitle, description) -> {

						Category findCat = QuestsData.getInstance().getCategory(idCat);
						Quest findQuest = findCat == null ? null : findCat.getQuest(idQuest);
						if (findQuest != null) {
							findQuest.title = title;
							findQuest.subTitle = subtitle;
							findQuest.description = description.replace("\n", "/n ");
							new CPacketQuestChange(idCat, findQuest, true).sendToServer();
							INSTANCE.visible = false;
						}
					}, true, currentApplet -> true);
					SwingRunner.setCurrentApplet(editor);
				});
			}));
			values.add(new Btn(() -> I18n.func_135052_a("quest_add_dependency"), CMCUtils.getBaseIco("settings"), () -> {
				List<String> questList = new ArrayList<>();
				// Candidates from the quest's own category skip the quest itself and any quest
				// whose id already appears as the second element of a dependency pair.
				QuestsData.getInstance().categories.get(quest.categoryID).getQuests().forEach((questID, questAlready) -> {
					boolean addQuest = true;
					if (questAlready.id == quest.id) return;
					else {
						for (var dependency : quest.getDependenciesID()) {
							if (dependency.second == questAlready.id) {
								addQuest = false;
								break;
							}
						}
					}
					// Entries are written as title:categoryId:questId.
					if (addQuest)
						questList.add(questAlready.getTitle() + ":" + quest.categoryID + ":" + questAlready.id);
				});
				// Other categories are scanned the same way; the check compares quest ids only,
				// not the category stored in the pair.
				QuestsData.getInstance().categories.forEach((categoryID, otherCategory) -> {
					if (categoryID == quest.categoryID) return;
					otherCategory.getQuests().forEach((questID, questAlready) -> {
						boolean addQuest = true;
						for (var dependency : quest.getDependenciesID()) {
							if (dependency.second == questAlready.id) {
								addQuest = false;
								break;
							}
						}
						if (addQuest)
							questList.add(questAlready.getTitle() + ":" + otherCategory.id + ":" + questAlready.id);
					});
				});
				// With no candidates, no list opens.
				if (questList.isEmpty()) return;
				INSTANCE.mc().func_147108_a(new GuiScrollingList(questList, questList.get(0), resultID -> {
					// Ids are read from the last two fields, so a title containing colons still
					// parses: "A:B:3:7" yields quest 7 in category 3.
					String[] split = resultID.split(":");
					String idQuest = split[split.length - 1];
					String categoryID = split[split.length - 2];
					// The pair is appended directly to the dependency list as (category, quest).
					quest.getDependenciesID().add(new Pair<>(Integer.parseInt(categoryID), Integer.parseInt(idQuest)));
					new CPacketQuestChange(quest.categoryID, quest, true).sendToServer();
					// Returns to the existing GuiQuestsMain.instance after a scheduled delay
					// rather than at once.
					SheduledTasks.addTask(new RepeatableTask(() -> {
						INSTANCE.mc().func_147108_a(GuiQuestsMain.instance);
					}, 5, Side.CLIENT));
				}, () -> {

				}));
			}));
			// Present only when the quest had dependencies at the moment the menu was built.
			if (!quest.dependenciesID.isEmpty()) {
				values.add(new Btn(() -> I18n.func_135052_a("quest_remove_dependency"), CMCUtils.getBaseIco("settings"), () -> {
					List<String> questList = new ArrayList<>();

					for (var dependency : quest.getDependenciesID()) {
						// Dependencies whose category or quest no longer resolves are left out of
						// the list.
						Category dependencyCategory = QuestsData.getInstance().getCategory(dependency.first);
						if (dependencyCategory != null) {
							Quest dependencyQuest = dependencyCategory.getQuest(dependency.second);
							if (dependencyQuest != null)
								questList.add(dependencyQuest.getTitle() + ":" + dependencyCategory.id + ":" + dependencyQuest.id);
						}
					}
					if (questList.isEmpty()) return;
					INSTANCE.mc().func_147108_a(new GuiScrollingList(questList, questList.get(0), resultID -> {
						String[] split = resultID.split(":");
						int idQuest = Integer.parseInt(split[split.length - 1]);
						int categoryID = Integer.parseInt(split[split.length - 2]);
						// Removes every pair that matches both ids, so duplicates are removed
						// together.
						quest.getDependenciesID().removeIf(dependency -> dependency.first == categoryID && dependency.second == idQuest);
						new CPacketQuestChange(quest.categoryID, quest, true).sendToServer();
						SheduledTasks.addTask(new RepeatableTask(() -> {
							INSTANCE.mc().func_147108_a(GuiQuestsMain.instance);
						}, 5, Side.CLIENT));
					}, () -> {

					}));
				}));
			}
			// The toggles below show green when the flag is true and red when it is false.
			// Clicking flips the flag and sends the quest, and the menu stays open so the colour
			// updates on the next draw.
			values.add(new Btn(() -> {
				String color = quest.everyday ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
				return color + I18n.func_135052_a("title_quest_everyday");
			}, CMCUtils.getBaseIco("refresh"), () -> {
				quest.everyday = !quest.everyday;
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));

			values.add(new Btn(() -> {
				String color = quest.repeatable ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
				return color + I18n.func_135052_a("title_quest_repeatable");
			}, CMCUtils.getBaseIco("refresh"), () -> {
				quest.repeatable = !quest.repeatable;
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));
			values.add(new Btn(() -> {
				String color = quest.optional ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
				return color + I18n.func_135052_a("title_quest_optional");
			}, CMCUtils.getBaseIco("check"), () -> {
				quest.optional = !quest.optional;
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));

			values.add(new Btn(() -> {
				String color = quest.hideDeps ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
				return color + I18n.func_135052_a("title_quest_hide_lines");
			}, CMCUtils.getBaseIco("check"), () -> {
				quest.hideDeps = !quest.hideDeps;
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));

			values.add(new Btn(() -> {
				String color = quest.hideNotStarted ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
				return color + I18n.func_135052_a("title_quest_hide_not_started");
			}, CMCUtils.getBaseIco("check"), () -> {
				quest.hideNotStarted = !quest.hideNotStarted;
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));

			// The label is the enum constant's name. Clicking advances to the next ShapeType by
			// ordinal and wraps from the last back to the first.
			values.add(new Btn(() -> quest.shape.name(), CMCUtils.getBaseIco("check"), () -> {
				int index = quest.shape.ordinal() + 1;
				if (index == ShapeType.values().length) {
					index = 0;
				}
				quest.shape = ShapeType.values()[index];
				new CPacketQuestChange(category.id, quest, true).sendToServer();
			}));

			values.add(new Btn(I18n.func_135052_a("title_quest_complete"), CMCUtils.getBaseIco("right"), () -> {
				// The quest complete passes -1 in the task slot.
				new CPacketFastComplete("quest", category.id, quest.id, -1).sendToServer();
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_quest_reset"), CMCUtils.getBaseIco("reset"), () -> {
				new CPacketResetData("quest", category.id, quest.id, -1, -1).sendToServer();
				INSTANCE.visible = false;
			}));
			values.add(new Btn(I18n.func_135052_a("title_quest_remove"), CMCUtils.getBaseIco("cancel"), () -> {
				// Same confirm flow as category removal: nothing is sent unless the player
				// confirms.
				INSTANCE.mc().func_147108_a(new GuiConfirm(I18n.func_135052_a("title_confirm_quest_remove"), () -> {
					new CPacketQuestRemove(category.id, quest.id).sendToServer();
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
				}));
				INSTANCE.visible = false;
			}));
			menu.buildMenu(values.toArray(new Btn[0]));
			menu.updateAnchor(x, y);
		}

		/**
		 * Image menu with move, settings, and remove after confirmation. It returns with the menu
		 * unchanged when no category is selected.
		 */
		public static void editImage(Number x, Number y, Image image) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category == null) return;

			values.add(new Btn(I18n.func_135052_a("title_image_move"), CMCUtils.getBaseIco("right"), () -> {
				EditorVars.currentMoving.clear();
				// Images share currentMoving with quests, and clearing it makes this image the
				// only item being moved.
				EditorVars.currentMoving.add(image);
				INSTANCE.visible = false;
			}));
			values.add(new Btn(I18n.func_135052_a("title_image_settings"), CMCUtils.getBaseIco("settings"), () -> {
				INSTANCE.mc().func_147108_a(new GuiImageSettings(category, image));
				INSTANCE.visible = false;
			}));

			values.add(new Btn(I18n.func_135052_a("title_image_remove"), CMCUtils.getBaseIco("cancel"), () -> {
				// The confirm text uses the title_confirm_quest_remove key.
				INSTANCE.mc().func_147108_a(new GuiConfirm(I18n.func_135052_a("title_confirm_quest_remove"), () -> {
					new CPacketImageRemove(category.id, image.getId()).sendToServer();
					INSTANCE.mc().func_147108_a(new GuiQuestsMain());
				}));
				INSTANCE.visible = false;
			}));
			menu.buildMenu(values.toArray(new Btn[0]));
			menu.updateAnchor(x, y);
		}

		/**
		 * Item tasks get the shared task buttons plus toggles for consume, ignoreDamage and
		 * onlyFromCrafting, and a cycling NBT mode. Every change edits the task in place and sends
		 * the whole owning quest with CPacketQuestChange.
		 */
		public static void editTaskItem(Number x, Number y, Quest quest, TaskItem task) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category != null) {

				values.add(new Btn(() -> {
					String color = task.consume ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
					return color + I18n.func_135052_a("title_task_consume");
				}, CMCUtils.getBaseIco("check"), () -> {
					task.consume = !task.consume;
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));

				values.add(new Btn(() -> {
					String color = task.ignoreDamage ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
					return color + I18n.func_135052_a("title_task_ignore_damage");
				}, CMCUtils.getBaseIco("check"), () -> {
					task.ignoreDamage = !task.ignoreDamage;
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));

				values.add(new Btn(() -> {
					String color = task.onlyFromCrafting ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
					return color + I18n.func_135052_a("title_task_craft_only");
				}, CMCUtils.getBaseIco("check"), () -> {
					task.onlyFromCrafting = !task.onlyFromCrafting;
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));

				values.add(new Btn(() -> {
					// Shows the mode's name in upper case. Clicking steps through NBTType in order
					// and wraps back to the first.
					return I18n.func_135052_a("title_task_nbt_mode") + " " + task.nbtMode.name().toUpperCase();
				}, CMCUtils.getBaseIco("info"), () -> {
					int index = task.nbtMode.ordinal() + 1;
					if (index == NBTType.values().length) {
						index = 0;
					}
					task.nbtMode = NBTType.values()[index];
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_settings"), CMCUtils.getBaseIco("settings"), () -> {
					// getSettingGUI's result is cast to GuiScreen before it is set.
					INSTANCE.mc().func_147108_a((GuiScreen) task.getSettingGUI(category, quest));
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_complete"), CMCUtils.getBaseIco("right"), () -> {
					new CPacketFastComplete("task", category.id, quest.id, task.id).sendToServer();
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_reset"), CMCUtils.getBaseIco("reset"), () -> {
					new CPacketResetData("task", category.id, quest.id, task.id, -1).sendToServer();
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_remove"), CMCUtils.getBaseIco("cancel"), () -> {
					// The task is removed locally first, then the quest without it is sent.
					quest.removeTask(task, false);
					new CPacketQuestChange(category.id, quest, true).sendToServer();
					INSTANCE.visible = false;
				}));

				menu.buildMenu(values.toArray(new Btn[0]));
				menu.updateAnchor(x, y);
			}
		}

		/**
		 * Generic task menu with settings, fast complete, reset and remove; each of these actions
		 * hides the menu afterwards.
		 */
		public static void editTaskBase(Number x, Number y, Quest quest, Task<?> task) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category != null) {
				values.add(new Btn(I18n.func_135052_a("title_task_settings"), CMCUtils.getBaseIco("settings"), () -> {
					INSTANCE.mc().func_147108_a((GuiScreen) task.getSettingGUI(category, quest));
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_complete"), CMCUtils.getBaseIco("right"), () -> {
					new CPacketFastComplete("task", category.id, quest.id, task.id).sendToServer();
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_reset"), CMCUtils.getBaseIco("reset"), () -> {
					new CPacketResetData("task", category.id, quest.id, task.id, -1).sendToServer();
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_task_remove"), CMCUtils.getBaseIco("cancel"), () -> {
					quest.removeTask(task, false);
					new CPacketQuestChange(category.id, quest, true).sendToServer();
					INSTANCE.visible = false;
				}));

				menu.buildMenu(values.toArray(new Btn[0]));
				menu.updateAnchor(x, y);
			}
		}

		/**
		 * The server-side toggle is offered only for command rewards.
		 */
		public static void editReward(Number x, Number y, Quest quest, Reward reward) {
			PartContextMenu menu = INSTANCE;
			List<Btn> values = new ArrayList<>();
			Category category = PartQuestPane.getInstance().getCategory();
			if (category != null) {
				// Pattern matching binds cmd only when the reward is a RewardCmd.
				if (reward instanceof RewardCmd cmd) {
					values.add(new Btn(() -> {
						String color = cmd.isFromServer() ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
						return color + I18n.func_135052_a("title_reward_cmd_fromServer");
					}, CMCUtils.getBaseIco("up"), () -> {
						cmd.setFromServer(!cmd.isFromServer());
						new CPacketQuestChange(category.id, quest, true).sendToServer();
					}));
				}

				values.add(new Btn(() -> {
					String color = reward.immediately ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
					return color + I18n.func_135052_a("title_reward_immediately");
				}, CMCUtils.getBaseIco("check"), () -> {
					reward.immediately = !reward.immediately;
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));

				values.add(new Btn(() -> {
					String color = reward.hidden ? EnumChatFormatting.GREEN + "" : EnumChatFormatting.RED + "";
					return color + I18n.func_135052_a("title_reward_hidden");
				}, CMCUtils.getBaseIco("check"), () -> {
					reward.hidden = !reward.hidden;
					new CPacketQuestChange(category.id, quest, true).sendToServer();
				}));
				values.add(new Btn(I18n.func_135052_a("title_reward_settings"), CMCUtils.getBaseIco("settings"), () -> {
					INSTANCE.mc().func_147108_a((GuiScreen) reward.getSettingGUI(category, quest));
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_reward_reset"), CMCUtils.getBaseIco("reset"), () -> {
					// The reset passes -1 for the task id and the reward's id in the last slot.
					new CPacketResetData("reward", category.id, quest.id, -1, reward.id).sendToServer();
					INSTANCE.visible = false;
				}));

				values.add(new Btn(I18n.func_135052_a("title_reward_remove"), CMCUtils.getBaseIco("cancel"), () -> {
					// The reward is removed locally, then the quest without it is sent.
					quest.removeReward(reward, false);
					new CPacketQuestChange(category.id, quest, true).sendToServer();
					INSTANCE.visible = false;
				}));

				menu.buildMenu(values.toArray(new Btn[0]));
				menu.updateAnchor(x, y);
			}
		}
	}
}
