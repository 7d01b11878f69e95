/*
 * Drives the mod's client screens through the test host the way a player would. Keys, clicks,
 * drags, wheel turns and draws go to the real screens. Assertions read the screens' static parts,
 * the synced client data, and the packets the host recorded on each side. Each test first builds
 * quest data with start, and most tests open screens with open, which sets the screen on the
 * client thread and settles it. Most coordinates come from the parts' own rects. The fixed pairs,
 * such as 213 - 30 and 120 + 25, or 160 and 200, are where the dialogs place their buttons.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.*;
import static ru.quateria.advancedquests.TestHost.screen;
import static ru.quateria.advancedquests.TestHost.settle;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.sun.net.httpserver.HttpServer;

import codechicken.nei.guihook.GuiContainerManager;

import host.ExampleHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import ru.quateria.advancedquests.client.ClientTicker;
import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.NeiHandler;
import ru.quateria.advancedquests.client.gui.achievement.GuiAchievementPatched;
import ru.quateria.advancedquests.client.gui.base.GuiConfirm;
import ru.quateria.advancedquests.client.gui.base.GuiInput;
import ru.quateria.advancedquests.client.gui.base.GuiScrollingList;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.base.chooseItem.GuiChooseItem;
import ru.quateria.advancedquests.client.gui.base.chooseItem.PartScrollItems;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.GuiTaskItemConsume;
import ru.quateria.advancedquests.client.gui.quests.PartGetAll;
import ru.quateria.advancedquests.client.gui.quests.PartHead;
import ru.quateria.advancedquests.client.gui.quests.PartLeftPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.client.gui.quests.visit.GuiQuestsVisitOther;
import ru.quateria.advancedquests.client.gui.settings.GuiCategorySettings;
import ru.quateria.advancedquests.client.gui.settings.GuiImageSettings;
import ru.quateria.advancedquests.client.gui.settings.GuiQuestSettings;
import ru.quateria.advancedquests.client.gui.swing.SwingApplet;
import ru.quateria.advancedquests.client.gui.swing.SwingBigTextArea;
import ru.quateria.advancedquests.client.gui.swing.SwingEditText;
import ru.quateria.advancedquests.client.gui.swing.SwingRunner;
import ru.quateria.advancedquests.client.img.AsyncImageLoader;
import ru.quateria.advancedquests.client.img.GLImageSolo;
import ru.quateria.advancedquests.client.img.IGlImage;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.PlayerReward;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.Reward;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardCmd;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExp;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExpLevel;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardGroup;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardItem;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardMoney;
import ru.quateria.advancedquests.data.quests.entries.tasks.Task;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskBiome;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskRegion;
import ru.quateria.advancedquests.networking.packets.CPacketCheckDetectItems;
import ru.quateria.advancedquests.networking.packets.CPacketConsume;
import ru.quateria.advancedquests.networking.packets.CPacketTryGetReward;
import ru.quateria.advancedquests.networking.packets.SPacketShowToast;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.proxy.ClientProxy;
import ru.quateria.advancedquests.proxy.CommonProxy;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.WrappedStack;
import ru.quateria.advancedquests.utils.client.CMCUtils;
import ru.quateria.advancedquests.utils.client.ModelLoader;

/**
 * The client's screens opened as a player or editor does, drawn, and driven through their own input
 * methods; checked on the client's state and the packets the server got.
 */
class ClientScreensTest {
    /**
     * Both fields are set by start; host runs the client and server that the tests drive, and
     * player is the player the tests act as.
     */
    ExampleHost host;
    EntityPlayerMP player;

    /** Categories C0..C(n-1), each with quest 100+i at (0,0); C0 also has quest 50 at (3,0) with a reward. */
    void start(int n) {
        QuestsData data = new QuestsData();
        // Set to 1000, above every fixed id used in these tests: categories from 0, 50, 60, 70,
        // 71, 90 and up, 100 and up, 200 and up.
        data.objectsCounter = 1000;
        for (int i = 0; i < n; i++) {
            Category c = new Category(i, "C" + i);
            data.categories.put(i, c);
            quest(c, 100 + i, "Q" + i, 0, 0);
        }
        RewardExp exp = new RewardExp();
        exp.id = 60;
        // The reward points back at quest 50 and category 0 by id, matching where it is put below.
        exp.questID = 50;
        exp.categoryID = 0;
        quest(data.categories.get(0), 50, "Second", 3, 0).rewards.put(60, exp);
        // The host starts with this data as the server's quest set, and the returned player is
        // called Player, the name the later getOrLoad calls use.
        player = TestHost.start(data);
        host = TestHost.host;
    }

    static Quest quest(Category c, int id, String title, double x, double y) {
        Quest q = new Quest(id, title, "", "", CMCUtils.getBaseIco("info"), ShapeType.CIRCLE, x, y, 1, 1, c.id);
        c.quests.put(id, q);
        return q;
    }

    /** A click and a frame; a screen it opened gets past its click guard. */
    void click(double x, double y, int button) {
        GuiScreen before = screen();
        host.click((int) x, (int) y, button);
        // The check is by identity, so a click that closes the screen also takes the settle path,
        // because null differs from the old screen.
        if (screen() != before) settle();
        else host.tick();
    }

    Rect questRect(int id) {
        // Looks up the quest among the pane's static rect map, so the map must already be open; if
        // no quest matches, orElseThrow fails the test.
        return PartQuestPane.questsRects.entrySet().stream().filter(e -> e.getValue().id == id)
                .map(Map.Entry::getKey).findFirst().orElseThrow();
    }

    boolean serverGot(Class<?> type) {
        // Scans every packet the server received since the list was last cleared, not only the
        // latest one.
        return host.serverReceived.stream().anyMatch(type::isInstance);
    }

    @Test
    void questScreen() {
        start(12);
        // Types the backquote character with the open keybinding's key code, then settles so the
        // opened screen finishes starting.
        host.type('`', ClientProxy.KEY_OPEN.func_151463_i());
        settle();
        assertInstanceOf(GuiQuestsMain.class, screen());
        // While the quest screen is open, the hotbar overlay event is canceled; the same check
        // after closing expects it not to be.
        RenderGameOverlayEvent.Pre hotbar = new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR);
        MinecraftForge.EVENT_BUS.post(hotbar);
        assertTrue(hotbar.isCanceled());

        // category list: a click selects, the wheel scrolls the overflowing list
        Rect left = PartLeftPane.getRect();
        // row is the height toH gives for 67 in the left pane. A click 2.5 rows down hits the
        // middle of the third row, category 2, and 0.5 rows hits the first row, category 0.
        double row = CMCUtils.toH(left, 67);
        click(left.x + 5, left.y + row * 2.5, 0);
        assertEquals(2, PartQuestPane.getInstance().getCategory().id);
        // The list of 12 categories overflows, so -120 scrolls it down; +120 scrolls it back
        // before the next click, so the row positions hold again.
        host.wheel(-120);
        assertTrue(PartLeftPane.scroll.scroll > 0);
        host.wheel(120);
        click(left.x + 5, left.y + row * 0.5, 0);
        assertEquals(0, PartQuestPane.getInstance().getCategory().id);

        // quest map: drag pans, the wheel zooms, hovering shows the quest's text
        PartQuestPane pane = PartQuestPane.getInstance();
        Rect map = pane.getRect();
        // Dragging 30 right and 10 down inside the map must move the pane's offsets by the same 30
        // and 10.
        host.drag((int) map.x + 20, (int) map.y + 20, (int) map.x + 50, (int) map.y + 30, 0);
        assertEquals(30, pane.addX);
        assertEquals(10, pane.addY);
        // After the drag, one wheel notch up must leave the scale at 20.
        host.wheel(120);
        assertEquals(20, pane.getScale());
        // A tick draws the map at the new pan and zoom, so questRect then returns quest 50's moved
        // rect.
        host.tick();
        Rect q = questRect(50);
        // Draws with the mouse at the middle of quest 50, which must put that quest's title into
        // linesToDraw.
        screen().func_73863_a((int) (q.x + q.w / 2), (int) (q.y + q.h / 2), 0);
        assertTrue(GuiQuestsAbs.linesToDraw.contains("Second"));

        // a click on a quest opens its progress panel and asks the server to count held items
        click(q.x + q.w / 2, q.y + q.h / 2, 0);
        assertTrue(PartQuestProgress.getInstance().visible);
        assertEquals(50, PartQuestProgress.getInstance().getCurrentQuestID());
        assertTrue(serverGot(CPacketCheckDetectItems.class));
        // A click in the top left corner, outside the panel, closes it.
        click(2, 2, 0);
        assertFalse(PartQuestProgress.getInstance().visible);

        // a claimable reward shows the banner; it opens the popup, whose button claims everything
        ExampleHost.server(() -> {
            PlayerData data = PlayerData.getOrLoad("Player");
            data.canGetReward.put(60, new PlayerReward(0, 50, 60));
            data.saveAndSync();
        });
        // settle lets the sync packet arrive before the client data is read.
        settle();
        assertTrue(SyncData.getData().canGetReward.containsKey(60));
        Rect banner = pane.getButton().getBtnRect();
        click(banner.x + banner.w / 2, banner.y + banner.h / 2, 0);
        assertTrue(PartGetAll.getInstance().isVisible());
        Rect s = CMCUtils.getScreenRect();
        // 700 by 740 in toW and toH units of the whole screen is where the popup's claim button
        // sits.
        click(CMCUtils.toW(s, 700), CMCUtils.toH(s, 740), 0);
        assertFalse(PartGetAll.getInstance().isVisible());
        assertTrue(serverGot(CPacketTryGetReward.class));

        // the header's close label closes the screen
        Rect head = PartHead.getInstance().getRect();
        // The point 5 left of the header's right edge and 2 below its top lands on the close
        // label.
        click(head.x + head.w - 5, head.y + 2, 0);
        assertNull(screen());
        RenderGameOverlayEvent.Pre after = new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR);
        MinecraftForge.EVENT_BUS.post(after);
        assertFalse(after.isCanceled());

        // the book opens it too; an editor's right click on the map opens the context menu
        host.command(player, "/advancedquests editor Player");
        player.field_71071_by.func_70299_a(0, new ItemStack(CommonProxy.BOOK));
        player.field_71071_by.field_70461_c = 0;
        // Uses the book held in selected slot 0; two ticks and a settle follow before the screen
        // is checked.
        host.rightClickHeld(player);
        host.tick(2);
        settle();
        assertInstanceOf(GuiQuestsMain.class, screen());
        // Button 1 is the right mouse button, clicked 10 in from the map's bottom left corner.
        click(map.x + 10, map.y + map.h - 10, 1);
        assertTrue(PartContextMenu.getInstance().visible);
        click(2, 2, 0);
        assertFalse(PartContextMenu.getInstance().visible);
    }

    @Test
    void dialogsAndPickers() throws Exception {
        start(1);
        // Every callback adds to got, and each check removes the entry it expects, so a stray or
        // missing callback shows up as a wrong value or a failing remove(0).
        List<Object> got = new ArrayList<>();

        // GuiInput: the typed text, '&' turned into '§', reaches onComplete; Exit goes back
        open(new GuiQuestsMain());
        open(new GuiInput(got::add));
        for (char c : "a&b".toCharArray()) host.type(c, 0);
        // Accept sits 30 left of x 213 and Exit 20 right of it, both at y 145.
        click(213 - 30, 120 + 25, 0);
        assertEquals("a\u00a7b", got.remove(0));
        click(213 + 20, 120 + 25, 0);
        assertInstanceOf(GuiQuestsMain.class, screen());

        // GuiConfirm: Accept runs the callback, Exit goes back
        open(new GuiConfirm("Sure?", () -> got.add("yes")));
        // GuiConfirm's buttons share GuiInput's x positions but sit at y 120.
        click(213 - 30, 120, 0);
        assertEquals("yes", got.remove(0));
        click(213 + 20, 120, 0);
        assertInstanceOf(GuiQuestsMain.class, screen());

        // GuiScrollingList: the search filters, a click selects, Accept hands it over
        GuiScrollingList list = open(new GuiScrollingList(List.of("apple", "banana", "avocado"), got::add));
        Rect r = list.getRect();
        // The point 15 above the list is its search field; focusing it and typing 'a' then 'v'
        // must leave only avocado.
        click(r.x + 5, r.y - 15, 0);
        host.type('a', 0);
        host.type('v', 0);
        assertEquals(List.of("avocado"), new ArrayList<>(list.entries.values()));
        // The point 7 below the list's top is the first filtered row; 150, 200 is Accept.
        click(r.x + 5, r.y + 7, 0);
        click(150, 200, 0);
        assertEquals("avocado", got.remove(0));

        // GuiChooseItem: every creative item, the search filters, a click picks, Accept hands it over
        open(new GuiChooseItem(got::add));
        for (Item item : List.of(Items.field_151034_e, Items.field_151133_ar, CommonProxy.BOOK))
            assertTrue(PartScrollItems.getStacks().stream().anyMatch(st -> st.func_77973_b() == item));
        Rect grid = PartScrollItems.getRect();
        click(grid.x + 5, grid.y - 15, 0);
        // Typing 'diam' must narrow the grid to exactly one stack, the item field_151045_i.
        for (char c : "diam".toCharArray()) host.type(c, 0);
        host.tick();
        assertEquals(1, PartScrollItems.getStacks().size());
        click(grid.x + 10, grid.y + 10, 0);
        click(160, 200, 0);
        assertEquals(Items.field_151045_i, ((ItemStack) got.remove(0)).func_77973_b());
        // opened again, Accept with nothing picked hands over nothing
        open(new GuiChooseItem(got::add));
        click(160, 200, 0);
        // Accept with nothing picked still calls back, with null.
        assertNull(got.remove(0));

        // GuiTaskItemConsume, from a consuming item task of the quest panel: Accept hands the items in
        // and the quest panel opens again on that quest
        TaskItem task = new TaskItem(new WrappedStack(new ItemStack(Items.field_151045_i)), 2);
        task.id = 70;
        task.questID = 100;
        task.categoryID = 0;
        task.consume = true;
        task.ico = "STACK::" + new McUsedStack(new ItemStack(Items.field_151045_i)).writeToNBT(new NBTTagCompound());
        quest().addTask(task, false);
        open(new GuiQuestsMain());
        openQuest(100);
        clickPanelButton(task.ico, 0);
        GuiTaskItemConsume consume = (GuiTaskItemConsume) screen();
        // acceptRect is private, so reflection reads where the screen placed Accept.
        Field accept = GuiTaskItemConsume.class.getDeclaredField("acceptRect");
        accept.setAccessible(true);
        Rect a = (Rect) accept.get(consume);
        click(a.x + 5, a.y + 5, 0);
        assertTrue(serverGot(CPacketConsume.class));
        // Waits six ticks before checking that the main screen and the panel on quest 100 are
        // back.
        host.tick(6);
        assertInstanceOf(GuiQuestsMain.class, screen());
        assertTrue(PartQuestProgress.getInstance().visible);
        assertEquals(100, PartQuestProgress.getInstance().getCurrentQuestID());
    }

    @Test
    void settingsScreens() {
        start(1);
        host.command(player, "/advancedquests editor Player");
        open(new GuiQuestsMain());

        // quest settings from the editor's quest menu: string, enum, int and icon rows, then confirm
        Rect q = questRect(100);
        // A right click on quest 100 opens the editor's quest menu; row 1 of that menu opens the
        // quest settings.
        click(q.x + q.w / 2, q.y + q.h / 2, 1);
        menu(1);
        assertInstanceOf(GuiQuestSettings.class, screen());
        // Row 0 appends '!' to the title, row 3 changes the shape, row 5 gets a backspace and then
        // '3' for sizeX, and row 4 opens the item picker for the icon.
        row(0);
        input("", "!");
        row(3);
        row(5);
        input("\b", "3");
        row(4);
        Rect grid = PartScrollItems.getRect();
        // Picks the first cell of the item grid, then presses Accept at 160, 200.
        click(grid.x + 10, grid.y + 10, 0);
        click(160, 200, 0);
        // The four asserts that follow check each of the rows edited above.
        confirm();
        Quest quest = quest();
        assertEquals("Q0!", quest.title);
        assertEquals(ShapeType.SQUARE, quest.shape);
        assertEquals(3, quest.sizeX);
        assertTrue(quest.ico.startsWith("STACK::"));

        // each task and reward screen: its own row edited (item, list, boolean), confirm sends the quest
        Task<?>[] tasks = {new TaskItem(new WrappedStack(new ItemStack(Items.field_151034_e)), 1), new TaskKills("Zombie", 1),
                new TaskBiome("Plains"), new TaskDimension(0), new TaskFluid("water", 1000), new TaskRegion("r")};
        Reward[] rewards = {new RewardItem(new WrappedStack(new ItemStack(Items.field_151034_e)), 1), new RewardCmd("say hi", true),
                new RewardExp(1), new RewardExpLevel(1), new RewardGroup(), new RewardMoney(1)};
        // Six tasks and six rewards are added locally, and each is then edited through its own
        // settings screen; every confirm sends one CPacketQuestChange, 12 in all.
        for (Task<?> t : tasks) quest.addTask(t, false);
        for (Reward r : rewards) quest.addReward(r, false);
        // Cleared so the count below holds only the packets from these 12 screens.
        host.serverReceived.clear();
        List<Object> screens = new ArrayList<>(List.of(tasks));
        screens.addAll(List.of(rewards));
        for (Object o : screens) {
            Quest now = quest();
            open((GuiScreen) (o instanceof Task<?> t ? now.getTask(t.id).getSettingGUI(category(), now)
                    : now.getReward(((Reward) o).id).getSettingGUI(category(), now)));
            // Only TaskItem, TaskBiome and the rewards get a row edited. TaskItem gets a new item
            // from the grid and TaskBiome a new biome from the list. Each reward gets its row 2
            // clicked, which the hidden check below expects on every reward.
            if (o instanceof TaskItem) {
                row(2);
                click(grid.x + 10, grid.y + 10, 0);
                click(160, 200, 0);
            } else if (o instanceof TaskBiome) {
                row(2);
                GuiScrollingList list = (GuiScrollingList) screen();
                click(list.getRect().x + 5, list.getRect().y + 7, 0);
                click(150, 200, 0);
            } else if (o instanceof Reward) {
                row(2);
            }
            confirm();
            assertInstanceOf(GuiQuestsMain.class, screen());
        }
        assertEquals(12, host.serverReceived.stream().filter(CPacketQuestChange.class::isInstance).count());
        Quest done = quest();
        // The grid's first item must have replaced the starting item, and the list's first row
        // must have replaced Plains.
        assertNotEquals(Items.field_151034_e, ((TaskItem) done.getTask(tasks[0].id)).getReqStack().toStack(1).func_77973_b());
        assertNotEquals("Plains", ((TaskBiome) done.getTask(tasks[2].id)).biomeName);
        for (Reward r : rewards) assertTrue(done.getReward(r.id).hidden);
        // an item reward whose item is unknown: its stack row shows a tooltip, with no default stack
        RewardItem unknown = new RewardItem(new WrappedStack(), 1);
        quest.addReward(unknown, false);
        open((GuiScreen) unknown.getSettingGUI(category(), quest));
        // Draws with the mouse on row 3, the stack row, so its tooltip is drawn; the check is that
        // drawing does not throw.
        screen().func_73863_a(20, 28 + 12 * 3, 0);

        // image and category settings
        category().addImage(new Image(0, 90, "RES::advancedquests:textures/gui/close.png", new Pair<>(0d, 0d), new Pair<>(2d, 2d)), false);
        // Image 90 starts at size 2 by 2; editing row 1 with a backspace and then '5' must give a
        // first size value of 5.
        open(new GuiImageSettings(category(), category().getImage(90)));
        row(1);
        input("\b", "5");
        confirm();
        assertEquals(5, category().getImage(90).getSize().getFirst());
        open(new GuiCategorySettings(category()));
        row(0);
        input("", "x");
        confirm();
        assertEquals("C0x", category().title);
    }

    @Test
    void swingEditors() throws Exception {
        // Skipped without a display, since these editors open real Swing windows.
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no display");
        start(1);
        host.command(player, "/advancedquests editor Player");
        open(new GuiQuestsMain());

        // the quest's text editor, from the editor's quest menu: Save hands the three texts back
        Rect q = questRect(100);
        click(q.x + q.w / 2, q.y + q.h / 2, 1);
        // Row 2 of the quest menu opens the Swing text editor.
        menu(2);
        SwingEditText edit = (SwingEditText) applet();
        assertTrue(edit.isShowing());
        // Components are changed and Save is clicked on the Swing event thread; find walks the
        // nested containers to reach them.
        SwingUtilities.invokeAndWait(() -> {
            find(edit, JTextField.class).get(0).setText("New");
            find(edit, JTextArea.class).get(0).setText("a\nb");
            find(edit, JButton.class).stream().filter(b -> b.getText().equals("Save")).findFirst().orElseThrow().doClick();
        });
        // After a tick the client holds the saved texts; the description stores the newline of
        // 'a\nb' as '/n ', so it reads 'a/n b'.
        host.tick();
        assertEquals("New", quest().title);
        assertEquals("a/n b", quest().description);

        // a settings row's big text: Save hands the text back and closes the window
        click(q.x + q.w / 2, q.y + q.h / 2, 1);
        menu(1);
        row(2);
        SwingBigTextArea area = (SwingBigTextArea) applet();
        // Opening the big text area must have disposed of the earlier editor window.
        assertFalse(edit.isDisplayable());
        SwingUtilities.invokeAndWait(() -> {
            find(area, JTextArea.class).get(0).setText("x\ny");
            find(area, JButton.class).stream().filter(b -> b.getText().equals("Save")).findFirst().orElseThrow().doClick();
        });
        // Save must clear the current applet and close its window straight away, with no tick in
        // between.
        assertNull(SwingRunner.getCurrentApplet());
        assertFalse(area.isDisplayable());
        confirm();
        assertEquals("x/n y", quest().description);

        // a window whose screen has gone is closed on the next client tick
        open(new GuiQuestSettings(category(), quest()));
        row(2);
        SwingApplet stale = applet();
        // Opening another screen in place of the one that owns the window closes that window.
        open(new GuiQuestsMain());
        assertNull(SwingRunner.getCurrentApplet());
        assertFalse(stale.isDisplayable());
    }

    @Test
    void imagesAndIcons() throws Exception {
        // A 3 by 2 PNG is served over local HTTP at /a.png and also written to a temp file; any
        // other HTTP path gets a 404.
        BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/a.png");
            byte[] body = found ? png.toByteArray() : "none".getBytes();
            ex.sendResponseHeaders(found ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            Path file = Files.createTempFile("picture", ".png");
            Files.write(file, png.toByteArray());
            String site = "URL::http://127.0.0.1:" + http.getAddress().getPort();
            // Five sources: HTTP, FILE and RES sources that exist, then an HTTP path and a
            // resource that do not.
            String[] paths = {site + "/a.png", "FILE::" + file, "RES::advancedquests:textures/gui/close.png",
                    site + "/gone.png", "RES::textures/gone.png"};
            start(1);
            // Image 90 + i sits at x 2i with size 1, so no two images overlap.
            for (int i = 0; i < paths.length; i++)
                category().addImage(new Image(0, 90 + i, paths[i], new Pair<>(i * 2d, 0d), new Pair<>(1d, 1d)), false);
            quest().ico = "STACK::" + new McUsedStack(new ItemStack(Items.field_151045_i)).writeToNBT(new NBTTagCompound());

            // the map's images load in the background: over HTTP, from disk and from the mod's resources
            open(new GuiQuestsMain());
            assertEquals(5, PartQuestPane.imagesRects.size());
            // Polls up to 50 times, 100 ms apart, until the HTTP image leaves the WHITE
            // placeholder, then waits 500 ms more and ticks once before checking all three.
            for (int i = 0; i < 50 && AsyncImageLoader.getOrLoadImage(paths[0], null) == GLImageSolo.WHITE; i++) Thread.sleep(100);
            Thread.sleep(500);
            host.tick();
            for (int i = 0; i < 3; i++) {
                IGlImage image = AsyncImageLoader.getOrLoadImage(paths[i], null);
                assertNotSame(GLImageSolo.WHITE, image, paths[i]);
                assertNotEquals(-1, image.getRefImg());
            }
            // a failed load leaves the placeholder
            assertSame(GLImageSolo.WHITE, AsyncImageLoader.getOrLoadImage(paths[3], null));
            assertSame(GLImageSolo.WHITE, AsyncImageLoader.getOrLoadImage(paths[4], null));
            // a STACK:: icon is an item
            assertEquals(Items.field_151045_i, CMCUtils.parseIconStack(quest().ico).func_77973_b());
        } finally {
            // Stops the HTTP server even when an assertion fails.
            http.stop(0);
        }
    }

    @Test
    void toastOnCompletion() {
        start(1);
        // A checkmark task on quest 100; clicking its panel button must bring a toast carrying the
        // quest's title and subTitle.
        TaskCheckmark check = new TaskCheckmark();
        check.id = 71;
        check.questID = 100;
        check.categoryID = 0;
        check.ico = CMCUtils.getBaseIco("check");
        quest().subTitle = "done";
        quest().addTask(check, false);
        open(new GuiQuestsMain());
        openQuest(100);
        clickPanelButton(check.ico, 0);
        host.tick(2);
        assertTrue(host.clientReceived.stream().anyMatch(SPacketShowToast.class::isInstance));
        // The client's achievement GUI is the patched one; getShown returns the toast only for
        // LIFETIME ms after it arrives.
        GuiAchievementPatched toasts = (GuiAchievementPatched) Minecraft.func_71410_x().field_71458_u;
        assertEquals("Q0", toasts.getShown().getTitle());
        assertEquals("done", toasts.getShown().getSubtitle());
        // Drawing the shown toast must not throw.
        toasts.func_146254_a();
    }

    @Test
    void visitingAnotherPlayer() {
        start(1);
        // Other joins, and their data gets a claimable reward that is saved without a sync, so
        // only the view command can bring it to Player's client.
        host.join("Other");
        ExampleHost.server(() -> {
            PlayerData other = PlayerData.getOrLoad("Other");
            other.canGetReward.put(60, new PlayerReward(0, 50, 60));
            other.save();
        });
        // the screen shows at GUI scale 2 and gives the player's own scale back, at each opening
        for (int scale : new int[] {3, 1}) {
            // Scales 3 and then 1, both different from 2, so both the forced scale and the restore
            // are visible.
            Minecraft.func_71410_x().field_71474_y.field_74335_Z = scale;
            host.command(player, "/advancedquests view Other");
            host.tick(3);
            assertSame(GuiQuestsVisitOther.getInstance(), screen());
            assertEquals(2, Minecraft.func_71410_x().field_71474_y.field_74335_Z);
            assertEquals("other", SyncData.getData().getOwner().toLowerCase());
            assertTrue(SyncData.getData().canGetReward.containsKey(60));
            // Escape closes the visit screen, which must restore the scale and Player's own data.
            host.type('\0', Keyboard.KEY_ESCAPE);
            assertNull(screen());
            assertEquals(scale, Minecraft.func_71410_x().field_71474_y.field_74335_Z);
            assertEquals("player", SyncData.getData().getOwner().toLowerCase());
        }
        // Reset to 0 so later tests do not inherit scale 1.
        Minecraft.func_71410_x().field_71474_y.field_74335_Z = 0;
    }

    @Test
    void queuedClientWorkRunsOnceEachTick() {
        start(1);
        List<String> ran = new ArrayList<>();
        // The outer task queues the inner one while the queue is running; after three ticks the
        // inner task has run exactly once.
        ClientTicker.executeLogic(() -> ClientTicker.executeLogic(() -> ran.add("queued by queued work")));
        host.tick(3);
        assertEquals(List.of("queued by queued work"), ran);
        ClientTicker.executeLogic(() -> {
            ran.add("throws");
            throw new IllegalStateException();
        });
        // A throwing task's exception propagates out of tick, and the two later ticks do not run
        // it again, so ran stays at two entries.
        assertThrows(IllegalStateException.class, host::tick);
        host.tick(2);
        assertEquals(2, ran.size());
    }

    @Test
    void neiStackUnderMouse() {
        start(1);
        TaskItem task = new TaskItem(new WrappedStack(new ItemStack(Items.field_151045_i)), 2);
        task.id = 70;
        task.ico = "STACK::" + new McUsedStack(new ItemStack(Items.field_151045_i)).writeToNBT(new NBTTagCompound());
        quest().addTask(task, false);
        GuiQuestsAbs gui = open(new GuiQuestsMain());
        // By the time the screen is open, NeiHandler must be registered with the container
        // manager.
        assertTrue(GuiContainerManager.objectHandlers.contains(NeiHandler.INSTANCE));
        Rect q = questRect(100);
        // The quest on the map gives no stack; only the panel's item task button does, and the far
        // corner gives none.
        assertNull(NeiHandler.INSTANCE.getStackUnderMouse(gui, (int) q.x + 2, (int) q.y + 2));
        openQuest(100);
        Rect panel = PartQuestProgress.getInstance().getRect();
        Rect b = PartQuestProgress.getInstance().buttons.entrySet().stream().filter(e -> e.getValue().getIco().equals(task.ico))
                .map(Map.Entry::getKey).findFirst().orElseThrow();
        // Button rects are relative to the panel, so the panel's origin is added before the 2
        // pixel inset.
        ItemStack stack = NeiHandler.INSTANCE.getStackUnderMouse(gui, (int) (panel.x + b.x) + 2, (int) (panel.y + b.y) + 2);
        assertEquals(Items.field_151045_i, stack.func_77973_b());
        assertNull(NeiHandler.INSTANCE.getStackUnderMouse(gui, 1, 1));
    }

    @Test
    void resourcesTheScreensLoad() throws Exception {
        start(1);
        I18n.untranslated.clear(); // quest titles shown as toasts go through I18n too
        host.command(player, "/advancedquests editor Player");
        // One quest per shape, with ids from 200, spaced 2 apart on x at y 4.
        for (ShapeType shape : ShapeType.values())
            quest(category(), 200 + shape.ordinal(), shape.name(), shape.ordinal() * 2 - 8, 4).shape = shape;
        TaskItem item = new TaskItem(new WrappedStack(new ItemStack(Items.field_151045_i)), 2);
        item.consume = true;
        TaskCheckmark check = new TaskCheckmark();
        check.ico = CMCUtils.getBaseIco("check");
        quest().addTask(item, false);
        quest().addTask(check, false);
        quest().addReward(new RewardExp(1), false);
        category().addImage(new Image(0, 90, "RES::advancedquests:textures/gui/close.png", new Pair<>(0d, -4d), new Pair<>(1d, 1d)), false);
        ExampleHost.server(() -> {
            PlayerData data = PlayerData.getOrLoad("Player");
            data.canGetReward.put(60, new PlayerReward(0, 50, 60));
            data.saveAndSync();
        });
        open(new GuiQuestsMain());

        // every state of the quest screen and every editor menu, each drawn
        Rect banner = PartQuestPane.getInstance().getButton().getBtnRect();
        // menuAt clicks each area that opens something: the reward banner, the category list, the
        // empty map, an image and each quest.
        menuAt(banner.x + banner.w / 2, banner.y + banner.h / 2, 0);
        menuAt(PartLeftPane.getRect().x + 5, PartLeftPane.getRect().y + 5, 1);
        Rect map = PartQuestPane.getInstance().getRect();
        menuAt(map.x + 10, map.y + map.h - 10, 1);
        Rect image = PartQuestPane.imagesRects.keySet().iterator().next();
        menuAt(image.x + 1, image.y + 1, 1);
        Rect q = questRect(100), second = questRect(50);
        menuAt(q.x + q.w / 2, q.y + q.h / 2, 1);
        // Control is held for one left click on quest 100 and released right after, so later
        // clicks are plain.
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, true);
        click(q.x + q.w / 2, q.y + q.h / 2, 0);
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, false);
        menuAt(second.x + second.w / 2, second.y + second.h / 2, 1);
        for (int i = 0; i < 5; i++) { // the panel's task, reward and add buttons, right and left clicked
            openQuest(100);
            Rect panel = PartQuestProgress.getInstance().getRect();
            // Takes the i-th 32-wide button sorted by x and then y. The panel is reopened before
            // each click, because the previous click closed it or opened another screen.
            Rect b = PartQuestProgress.getInstance().buttons.keySet().stream().filter(r -> r.w == 32)
                    .sorted(Comparator.comparingDouble((Rect r) -> r.x).thenComparingDouble(r -> r.y)).skip(i).findFirst().orElseThrow();
            menuAt(panel.x + b.x + 2, panel.y + b.y + 2, 1);
            openQuest(100);
            menuAt(panel.x + b.x + 2, panel.y + b.y + 2, 0);
        }
        for (Object o : List.of(new GuiQuestSettings(category(), quest()), new GuiCategorySettings(category()),
                new GuiImageSettings(category(), category().getImage(90)), new GuiTaskItemConsume(item))) {
            open((GuiScreen) o);
        }
        // The first call starts the model load; the loop ticks up to 50 times, 50 ms apart, until
        // the model is returned.
        ModelLoader.getModel(new ResourceLocation("advancedquests", "models/items/case.obj"));
        for (int i = 0; i < 50 && ModelLoader.getModel(new ResourceLocation("advancedquests", "models/items/case.obj")) == null; i++) {
            Thread.sleep(50);
            host.tick();
        }

        // Across every screen drawn above, no texture was missing and no key went untranslated.
        assertEquals(Set.of(), Minecraft.func_71410_x().func_110434_K().missing);
        assertEquals(Set.of(), I18n.untranslated);
        // Every RES::advancedquests entry in the loader's private image cache must have loaded,
        // rather than kept the WHITE placeholder.
        Field images = AsyncImageLoader.class.getDeclaredField("images");
        images.setAccessible(true);
        ((Map<?, ?>) images.get(null)).forEach((path, loaded) -> assertFalse(
                path.toString().startsWith("RES::advancedquests") && loaded == GLImageSolo.WHITE, path.toString()));
        assertNotNull(ModelLoader.getModel(new ResourceLocation("advancedquests", "models/items/case.obj")));
    }

    /** Clicks with the button, draws the screen, then clicks the corner to close what opened. */
    void menuAt(double x, double y, int button) {
        click(x, y, button);
        host.tick();
        // When the click opened a different screen, a new main screen replaces it.
        if (screen() instanceof GuiQuestsMain) click(2, 2, 0);
        else open(new GuiQuestsMain());
    }

    static SwingApplet applet() throws Exception {
        // Runs an empty task on the Swing thread and waits for it, so a window already queued
        // there has been created.
        SwingUtilities.invokeAndWait(() -> {});
        return SwingRunner.getCurrentApplet();
    }

    /**
     * Goes depth first through all nested components, and also searches inside containers that
     * match themselves.
     */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) out.add(type.cast(k));
            if (k instanceof Container inner) out.addAll(find(inner, type));
        }
        return out;
    }

    Category category() {
        return QuestsData.getInstance().getCategory(0);
    }

    Quest quest() {
        return category().getQuest(100);
    }

    /** Clicks row i of the open context menu. */
    void menu(int i) {
        Rect r = PartContextMenu.getInstance().getRect();
        // Rows are 14 apart below an offset of 2, and the extra 7 hits the middle, so row 1 is
        // clicked at y + 23.
        click(r.x + 4, r.y + 2 + 14 * i + 7, 0);
    }

    /** Clicks row i of the open settings screen. */
    void row(int i) {
        // Settings rows start at y 28 and are 12 apart at x 20, so row 5 is at y 88.
        click(20, 28 + 12 * i, 0);
    }

    void confirm() {
        // Clicks 10 in from the screen's right edge and 10 down, then ticks once.
        click(screen().field_146294_l - 10, 10, 0);
        host.tick();
    }

    /** Types keys ('\b' is backspace) and then text into the open GuiInput and presses Accept. */
    void input(String keys, String text) {
        // Each character of keys is sent with KEY_BACK as its key code, so '\b' acts as a
        // backspace; characters of text go with code 0.
        for (char c : keys.toCharArray()) host.type(c, Keyboard.KEY_BACK);
        for (char c : text.toCharArray()) host.type(c, 0);
        click(213 - 30, 120 + 25, 0);
    }

    <T extends GuiScreen> T open(T gui) {
        // Sets the screen on the client thread, then settles it so the first click counts.
        ExampleHost.client(() -> Minecraft.func_71410_x().func_147108_a(gui));
        settle();
        return gui;
    }

    /** Clicks the quest on the map, which opens its progress panel, and draws it. */
    void openQuest(int id) {
        Rect q = questRect(id);
        click(q.x + q.w / 2, q.y + q.h / 2, 0);
        host.tick();
    }

    /** Clicks the progress panel's button with this icon. */
    void clickPanelButton(String ico, int button) {
        Rect panel = PartQuestProgress.getInstance().getRect();
        Rect b = PartQuestProgress.getInstance().buttons.entrySet().stream().filter(e -> e.getValue().getIco().equals(ico))
                .map(Map.Entry::getKey).findFirst().orElseThrow();
        // Clicks the middle of the button, whose rect is relative to the panel.
        click(panel.x + b.x + b.w / 2, panel.y + b.y + b.h / 2, button);
    }
}
