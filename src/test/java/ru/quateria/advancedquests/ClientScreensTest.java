package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.base.GuiConfirm;
import ru.quateria.advancedquests.client.gui.base.GuiInput;
import ru.quateria.advancedquests.client.gui.base.GuiScrollingList;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.base.chooseItem.GuiChooseItem;
import ru.quateria.advancedquests.client.gui.base.chooseItem.PartScrollItems;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.GuiTaskItemConsume;
import ru.quateria.advancedquests.client.gui.quests.PartGetAll;
import ru.quateria.advancedquests.client.gui.quests.PartLeftPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.client.gui.quests.abs.GuiQuestsAbs;
import ru.quateria.advancedquests.client.gui.settings.GuiQuestSettings;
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
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskDimension;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskFluid;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskItem;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskKills;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskRegion;
import ru.quateria.advancedquests.networking.packets.CPacketCheckDetectItems;
import ru.quateria.advancedquests.networking.packets.CPacketConsume;
import ru.quateria.advancedquests.networking.packets.CPacketTryGetReward;
import ru.quateria.advancedquests.networking.packets.editor.CPacketQuestChange;
import ru.quateria.advancedquests.proxy.ClientProxy;
import ru.quateria.advancedquests.proxy.CommonProxy;
import ru.quateria.advancedquests.utils.McUsedStack;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.WrappedStack;
import ru.quateria.advancedquests.utils.client.CMCUtils;

/**
 * The client's screens opened as a player or editor does, drawn, and driven through their own input
 * methods; checked on the client's state and the packets the server got.
 */
class ClientScreensTest {
    ExampleHost host;
    EntityPlayerMP player;

    /** Categories C0..C(n-1), each with quest 100+i at (0,0); C0 also has quest 50 at (3,0) with a reward. */
    void start(int n) {
        QuestsData data = new QuestsData();
        data.objectsCounter = 1000;
        for (int i = 0; i < n; i++) {
            Category c = new Category(i, "C" + i);
            data.categories.put(i, c);
            quest(c, 100 + i, "Q" + i, 0, 0);
        }
        RewardExp exp = new RewardExp();
        exp.id = 60;
        exp.questID = 50;
        exp.categoryID = 0;
        quest(data.categories.get(0), 50, "Second", 3, 0).rewards.put(60, exp);
        player = TestHost.start(data);
        host = TestHost.host;
    }

    static Quest quest(Category c, int id, String title, double x, double y) {
        Quest q = new Quest(id, title, "", "", CMCUtils.getBaseIco("info"), ShapeType.CIRCLE, x, y, 1, 1, c.id);
        c.quests.put(id, q);
        return q;
    }

    GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    /** One frame, then past the screens' 250 ms guard against early clicks. */
    void settle() {
        host.tick();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void click(double x, double y, int button) {
        host.click((int) x, (int) y, button);
        settle();
    }

    Rect questRect(int id) {
        return PartQuestPane.questsRects.entrySet().stream().filter(e -> e.getValue().id == id)
                .map(Map.Entry::getKey).findFirst().orElseThrow();
    }

    boolean serverGot(Class<?> type) {
        return host.serverReceived.stream().anyMatch(type::isInstance);
    }

    @Test
    void questScreen() {
        start(12);
        host.type('`', ClientProxy.KEY_OPEN.func_151463_i());
        settle();
        assertInstanceOf(GuiQuestsMain.class, screen());
        RenderGameOverlayEvent.Pre hotbar = new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR);
        MinecraftForge.EVENT_BUS.post(hotbar);
        assertTrue(hotbar.isCanceled());

        // category list: a click selects, the wheel scrolls the overflowing list
        Rect left = PartLeftPane.getRect();
        double row = CMCUtils.toH(left, 67);
        click(left.x + 5, left.y + row * 2.5, 0);
        assertEquals(2, PartQuestPane.getInstance().getCategory().id);
        host.wheel(-120);
        assertTrue(PartLeftPane.scroll.scroll > 0);
        host.wheel(120);
        click(left.x + 5, left.y + row * 0.5, 0);
        assertEquals(0, PartQuestPane.getInstance().getCategory().id);

        // quest map: drag pans, the wheel zooms, hovering shows the quest's text
        PartQuestPane pane = PartQuestPane.getInstance();
        Rect map = pane.getRect();
        host.drag((int) map.x + 20, (int) map.y + 20, (int) map.x + 50, (int) map.y + 30, 0);
        assertEquals(30, pane.addX);
        assertEquals(10, pane.addY);
        host.wheel(120);
        assertEquals(20, pane.getScale());
        host.tick();
        Rect q = questRect(50);
        screen().func_73863_a((int) (q.x + q.w / 2), (int) (q.y + q.h / 2), 0);
        assertTrue(GuiQuestsAbs.linesToDraw.contains("Second"));

        // a click on a quest opens its progress panel and asks the server to count held items
        click(q.x + q.w / 2, q.y + q.h / 2, 0);
        assertTrue(PartQuestProgress.getInstance().visible);
        assertEquals(50, PartQuestProgress.getInstance().getCurrentQuestID());
        assertTrue(serverGot(CPacketCheckDetectItems.class));
        click(2, 2, 0);
        assertFalse(PartQuestProgress.getInstance().visible);

        // a claimable reward shows the banner; it opens the popup, whose button claims everything
        ExampleHost.server(() -> {
            PlayerData data = PlayerData.getOrLoad("Player");
            data.canGetReward.put(60, new PlayerReward(0, 50, 60));
            data.saveAndSync();
        });
        settle();
        assertTrue(SyncData.getData().canGetReward.containsKey(60));
        Rect banner = pane.getButton().getBtnRect();
        click(banner.x + banner.w / 2, banner.y + banner.h / 2, 0);
        assertTrue(PartGetAll.getInstance().isVisible());
        Rect s = CMCUtils.getScreenRect();
        click(CMCUtils.toW(s, 700), CMCUtils.toH(s, 740), 0);
        assertFalse(PartGetAll.getInstance().isVisible());
        assertTrue(serverGot(CPacketTryGetReward.class));

        // the header's close label closes the screen
        Rect head = PartHeadRect();
        click(head.x + head.w - 5, head.y + 2, 0);
        assertNull(screen());
        RenderGameOverlayEvent.Pre after = new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR);
        MinecraftForge.EVENT_BUS.post(after);
        assertFalse(after.isCanceled());

        // the book opens it too; an editor's right click on the map opens the context menu
        host.command(player, "/advancedquests editor Player");
        player.field_71071_by.func_70299_a(0, new ItemStack(CommonProxy.BOOK));
        player.field_71071_by.field_70461_c = 0;
        host.rightClickHeld(player);
        host.tick(2);
        settle();
        assertInstanceOf(GuiQuestsMain.class, screen());
        click(map.x + 10, map.y + map.h - 10, 1);
        assertTrue(PartContextMenu.getInstance().visible);
        click(2, 2, 0);
        assertFalse(PartContextMenu.getInstance().visible);
    }

    @Test
    void dialogsAndPickers() throws Exception {
        start(1);
        Quest quest = QuestsData.getInstance().getCategory(0).getQuest(100);
        List<Object> got = new ArrayList<>();

        // GuiInput: the typed text, '&' turned into '§', reaches onComplete; Exit goes back
        open(new GuiQuestsMain());
        open(new GuiInput(got::add));
        for (char c : "a&b".toCharArray()) host.type(c, 0);
        click(213 - 30, 120 + 25, 0);
        assertEquals("a\u00a7b", got.remove(0));
        click(213 + 20, 120 + 25, 0);
        assertInstanceOf(GuiQuestsMain.class, screen());

        // GuiConfirm: Accept runs the callback, Exit goes back
        open(new GuiConfirm("Sure?", () -> got.add("yes")));
        click(213 - 30, 120, 0);
        assertEquals("yes", got.remove(0));
        click(213 + 20, 120, 0);
        assertInstanceOf(GuiQuestsMain.class, screen());

        // GuiScrollingList: the search filters, a click selects, Accept hands it over
        GuiScrollingList list = open(new GuiScrollingList(List.of("apple", "banana", "avocado"), got::add));
        Rect r = list.getRect();
        click(r.x + 5, r.y - 15, 0);
        host.type('a', 0);
        host.type('v', 0);
        assertEquals(List.of("avocado"), new ArrayList<>(list.entries.values()));
        click(r.x + 5, r.y + 7, 0);
        click(150, 200, 0);
        assertEquals("avocado", got.remove(0));

        // GuiChooseItem: every creative item, the search filters, a click picks, Accept hands it over
        open(new GuiChooseItem(got::add));
        for (Item item : List.of(Items.field_151034_e, Items.field_151133_ar, CommonProxy.BOOK))
            assertTrue(PartScrollItems.getStacks().stream().anyMatch(st -> st.func_77973_b() == item));
        Rect grid = PartScrollItems.getRect();
        click(grid.x + 5, grid.y - 15, 0);
        for (char c : "diam".toCharArray()) host.type(c, 0);
        host.tick();
        assertEquals(1, PartScrollItems.getStacks().size());
        click(grid.x + 10, grid.y + 10, 0);
        click(160, 200, 0);
        assertEquals(Items.field_151045_i, ((ItemStack) got.remove(0)).func_77973_b());

        // GuiTaskItemConsume, from a consuming item task of the quest panel: Accept hands the items in
        // and the quest panel opens again on that quest
        TaskItem task = new TaskItem(new WrappedStack(new ItemStack(Items.field_151045_i)), 2);
        task.id = 70;
        task.questID = 100;
        task.categoryID = 0;
        task.consume = true;
        task.ico = "STACK::" + new McUsedStack(new ItemStack(Items.field_151045_i)).writeToNBT(new NBTTagCompound());
        quest.addTask(task, false);
        open(new GuiQuestsMain());
        openQuest(100);
        clickPanelButton(task.ico, 0);
        GuiTaskItemConsume consume = (GuiTaskItemConsume) screen();
        Field accept = GuiTaskItemConsume.class.getDeclaredField("acceptRect");
        accept.setAccessible(true);
        Rect a = (Rect) accept.get(consume);
        click(a.x + 5, a.y + 5, 0);
        assertTrue(serverGot(CPacketConsume.class));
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
        click(q.x + q.w / 2, q.y + q.h / 2, 1);
        menu(1);
        assertInstanceOf(GuiQuestSettings.class, screen());
        row(0);
        input("", "!");
        row(3);
        row(5);
        input("\b", "3");
        row(4);
        Rect grid = PartScrollItems.getRect();
        click(grid.x + 10, grid.y + 10, 0);
        click(160, 200, 0);
        confirm();
        Quest quest = quest();
        assertEquals("Q0!", quest.title);
        assertEquals(ShapeType.values()[1], quest.shape);
        assertEquals(3, quest.sizeX);
        assertTrue(quest.ico.startsWith("STACK::"));

        // each task and reward screen: its own row edited (item, list, boolean), confirm sends the quest
        Task<?>[] tasks = {new TaskItem(new WrappedStack(new ItemStack(Items.field_151034_e)), 1), new TaskKills("Zombie", 1),
                new TaskBiome("Plains"), new TaskDimension(0), new TaskFluid("water", 1000), new TaskRegion("r")};
        Reward[] rewards = {new RewardItem(new WrappedStack(new ItemStack(Items.field_151034_e)), 1), new RewardCmd("say hi", true),
                new RewardExp(1), new RewardExpLevel(1), new RewardGroup(), new RewardMoney(1)};
        for (Task<?> t : tasks) quest.addTask(t, false);
        for (Reward r : rewards) quest.addReward(r, false);
        host.serverReceived.clear();
        List<Object> screens = new ArrayList<>(List.of(tasks));
        screens.addAll(List.of(rewards));
        for (Object o : screens) {
            Quest now = quest();
            open((GuiScreen) (o instanceof Task<?> t ? now.getTask(t.id).getSettingGUI(category(), now)
                    : now.getReward(((Reward) o).id).getSettingGUI(category(), now)));
            if (o instanceof TaskItem) {
                row(2);
                click(grid.x + 10, grid.y + 10, 0);
                click(160, 200, 0);
            } else if (o instanceof TaskBiome) {
                row(2);
                GuiScrollingList list = (GuiScrollingList) screen();
                click(list.getRect().x + 5, list.getRect().y + 21, 0);
                click(150, 200, 0);
            } else if (o instanceof Reward) {
                row(2);
            }
            confirm();
            assertInstanceOf(GuiQuestsMain.class, screen());
        }
        assertEquals(12, host.serverReceived.stream().filter(CPacketQuestChange.class::isInstance).count());
        Quest done = quest();
        assertNotEquals(Items.field_151034_e, ((TaskItem) done.getTask(tasks[0].id)).getReqStack().toStack(1).func_77973_b());
        assertNotEquals("Plains", ((TaskBiome) done.getTask(tasks[2].id)).biomeName);
        for (Reward r : rewards) assertTrue(done.getReward(r.id).hidden);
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
        click(r.x + 4, r.y + 2 + 14 * i + 7, 0);
    }

    /** Clicks row i of the open settings screen. */
    void row(int i) {
        click(20, 28 + 12 * i, 0);
    }

    void confirm() {
        click(screen().field_146294_l - 10, 10, 0);
        host.tick();
    }

    /** Types keys ('\b' is backspace) and then text into the open GuiInput and presses Accept. */
    void input(String keys, String text) {
        for (char c : keys.toCharArray()) host.type(c, Keyboard.KEY_BACK);
        for (char c : text.toCharArray()) host.type(c, 0);
        click(213 - 30, 120 + 25, 0);
    }

    <T extends GuiScreen> T open(T gui) {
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
        click(panel.x + b.x + b.w / 2, panel.y + b.y + b.h / 2, button);
    }

    static Rect PartHeadRect() {
        return ru.quateria.advancedquests.client.gui.quests.PartHead.getInstance().getRect();
    }
}
