/*
 * Drives the quest editor the way a player would, through simulated clicks and typing on the
 * client, then checks the server's QuestsData, the data reloaded by TestHost.restart, and how many
 * packets of each type the client received. Every helper acts on the host field that openAsEditor
 * sets, so each test starts with openAsEditor. Click helpers let the game settle after each click,
 * so the next step sees the screen the last one produced. Most tests check their results in two
 * passes with a restart in between, so the second pass reads what was saved and loaded back.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.*;
import static ru.quateria.advancedquests.TestHost.screen;
import static ru.quateria.advancedquests.TestHost.settle;

import host.ExampleHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.base.chooseItem.PartScrollItems;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.PartLeftPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestPane;
import ru.quateria.advancedquests.client.gui.quests.PartQuestProgress;
import ru.quateria.advancedquests.data.Image;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.ShapeType;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardCmd;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardExp;
import ru.quateria.advancedquests.data.quests.entries.rewards.RewardType;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskType;
import ru.quateria.advancedquests.networking.packets.SPacketSyncCategory;
import ru.quateria.advancedquests.networking.packets.SPacketSyncCategoryRemoving;
import ru.quateria.advancedquests.networking.packets.SPacketSyncQuestData;
import ru.quateria.advancedquests.networking.packets.editor.CPacketImageRemove;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.client.CMCUtils;

/**
 * The editor's jobs driven through the quest book's screens and menus, checked on the server's data,
 * on questsMain.dat read back after a restart, and on the sync packets the client got.
 */
class EditorJobsTest {
    /**
     * Set only by openAsEditor and used by every click, type and tick helper.
     */
    ExampleHost host;

    /** A fresh server with the given quests (category 1 "Cat", quests 2.. at x = 3 * i), "Player" made an editor, the book open. */
    void openAsEditor(int quests) {
        // A negative count passes null data to TestHost.start and skips both the category and the
        // first left-pane click, so the left pane's row 0 is the editor's "+" button.
        QuestsData data = null;
        if (quests >= 0) {
            data = new QuestsData();
            Category cat = new Category(1, "Cat");
            // Ids start at 2, and the value 3 * i - 3 gives -3, 0 and 3 for three quests, which
            // keeps them apart on the map.
            for (int i = 0; i < quests; i++) cat.quests.put(2 + i, new Quest(2 + i, "Q" + i, "", "", "", ShapeType.CIRCLE, 3 * i - 3, -2, 1, 1, 1));
            data.categories.put(1, cat);
            // Starts the id counter at 10, above the quest ids 2 to 4 these tests use.
            data.objectsCounter = 10;
        }
        EntityPlayerMP player = TestHost.start(data);
        host = TestHost.host;
        host.command(player, "/advancedquests editor Player");
        // The tick lets the server apply the editor command before the book is opened.
        host.tick();
        ExampleHost.client(() -> Minecraft.func_71410_x().func_147108_a(new GuiQuestsMain()));
        settle();
        // Selects category 1 so the quest map shows its quests.
        if (quests >= 0) leftPane(0, 0);
    }

    void click(double x, double y, int button) {
        // Coordinates are truncated to whole pixels.
        host.click((int) x, (int) y, button);
        settle();
    }

    /** Closes an open context menu or quest panel by clicking the screen's corner. */
    void escape() {
        // Clicks 2 px in from the bottom-right corner, and only when a menu or panel is open, so
        // it never clicks when nothing needs closing.
        if (PartContextMenu.getInstance().visible || PartQuestProgress.getInstance().visible) click(screen().field_146294_l - 2, screen().field_146295_m - 2, 0);
    }

    /** Clicks row i of the open context menu. */
    void menu(int row) {
        Rect r = PartContextMenu.getInstance().getRect();
        // Rows are 14 px tall and start 2 px below the menu's top, and the click hits the middle
        // of a row: row 2 gives y + 2 + 28 + 7 = y + 37.
        click(r.x + 4, r.y + 2 + 14 * row + 7, 0);
    }

    /** Types into the open GuiInput and presses Accept. */
    void input(String text) {
        for (char c : text.toCharArray()) host.type(c, 0);
        // Accept sits 30 px left of centre and 30 px below it.
        click(screen().field_146294_l / 2 - 30, screen().field_146295_m / 2 + 30, 0);
    }

    /** Row i of a settings screen, then its text typed in. */
    void setting(int row, String text) {
        // Settings rows are 12 px tall from y 22, so row 3 is clicked at 22 + 36 + 6 = 64.
        click(20, 22 + 12 * row + 6, 0);
        input(text);
    }

    void confirmSettings() {
        // Confirm is 10 px in from the top-right corner, and reject is 30 px in (see the biome
        // task step).
        click(screen().field_146294_l - 10, 10, 0);
    }

    void acceptDialog() {
        click(screen().field_146294_l / 2 - 30, screen().field_146295_m / 2, 0);
    }

    void acceptList() {
        // The list's accept button is 10 px below 80 % of the screen's height.
        click(screen().field_146294_l / 2 - 40, screen().field_146295_m * 0.8 + 10, 0);
    }

    /** Row n of the left pane (categories, then the editor's "+"). */
    void leftPane(int n, int button) {
        // Closing menus first keeps an open menu from catching the click.
        escape();
        Rect r = PartLeftPane.getRect();
        // Row height comes from CMCUtils.toH(r, 67), and n + 0.5 puts the click in the middle of
        // row n.
        click(r.x + 5, r.y + CMCUtils.toH(r, 67) * (n + 0.5), button);
    }

    /** A point on the quest map, in units of 16 px from its centre. */
    void map(double x, double y, int button) {
        escape();
        Rect r = PartQuestPane.getInstance().getRect();
        // map(2, 3) clicks 32 px right of and 48 px below the pane's centre, and the tests expect
        // an object placed there to get the position (2, 3).
        click(r.x + r.w / 2 + 16 * x, r.y + r.h / 2 + 16 * y, button);
    }

    <T> void on(Map<Rect, T> rects, Predicate<T> which, int button) {
        // Clicks the centre of the first matching rect in the map's iteration order.
        for (Map.Entry<Rect, T> e : rects.entrySet()) {
            if (which.test(e.getValue())) {
                click(e.getKey().x + e.getKey().w / 2, e.getKey().y + e.getKey().h / 2, button);
                return;
            }
        }
        // Fails the test when no rect on screen matches.
        fail("not on screen");
    }

    void quest(int id, int button) {
        // Only right clicks close menus and panels first, and left clicks go straight to the
        // quest.
        if (button == 1) escape();
        on(PartQuestPane.questsRects, q -> q.id == id, button);
    }

    /** A button of the open quest panel (its rects are relative to the panel). */
    void panel(Predicate<PartQuestProgress.Btn> which, int button) {
        Rect p = PartQuestProgress.getInstance().getRect();
        for (Map.Entry<Rect, PartQuestProgress.Btn> e : PartQuestProgress.getInstance().buttons.entrySet()) {
            if (which.test(e.getValue())) {
                // The button's rect is added to the panel's origin, and the click lands 16 px into
                // it.
                click(p.x + e.getKey().x + 16, p.y + e.getKey().y + 16, button);
                return;
            }
        }
        fail("no such button");
    }

    Predicate<PartQuestProgress.Btn> hover(String key) {
        // Matches a button whose hover text is exactly one line, the localized text of the key.
        return b -> b.getHoveredLines().equals(List.of(I18n.func_135052_a(key)));
    }

    /** Reopens the panel of the quest after a screen change closed it. */
    void panelOf(int id) {
        // Six ticks give the screen change time to finish before the panel is checked.
        host.tick(6);
        if (!PartQuestProgress.getInstance().visible) quest(id, 0);
    }

    /** A settings screen left: the quest screen is back with the panel open on that quest. */
    void showsPanelOf(int id) {
        assertInstanceOf(GuiQuestsMain.class, screen());
        assertTrue(PartQuestProgress.getInstance().visible);
        assertEquals(id, PartQuestProgress.getInstance().getCurrentQuestID());
    }

    static Category cat() {
        // Asks QuestsData.getInstance() on each call rather than keeping a reference, so after a
        // restart it reads the reloaded data.
        return QuestsData.getInstance().getCategory(1);
    }

    List<String> titles() {
        List<String> list = new ArrayList<>();
        // Hidden categories get a "*", so one list shows both order and hide state, e.g. "Beta",
        // "Alpha*".
        for (Category c : QuestsData.getInstance().categories.values()) list.add(c.title + (c.alwaysInvisible ? "*" : ""));
        return list;
    }

    long got(Class<?> type) {
        // Counts every packet of the type received so far, so tests compare counts taken before
        // and after a step.
        return host.clientReceived.stream().filter(type::isInstance).count();
    }

    @Test
    void categoriesAddChangeHideMoveRemove() {
        openAsEditor(-1);
        leftPane(0, 0);
        input("Alpha");
        // With Alpha present, the "+" button has moved to row 1.
        leftPane(1, 0);
        input("Beta");
        host.tick();
        assertEquals(List.of("Alpha", "Beta"), titles());
        assertTrue(got(SPacketSyncCategory.class) >= 2);

        leftPane(0, 1);
        menu(0); // hide
        // The menu stays open after an entry, so hide and down both come from one right click.
        menu(2); // down
        host.tick();
        assertEquals(List.of("Beta", "Alpha*"), titles());
        long syncs = got(SPacketSyncQuestData.class);
        menu(2); // down past the end: nothing
        host.tick();
        assertEquals(List.of("Beta", "Alpha*"), titles());
        // Moving the last category down sends no quest-data sync.
        assertEquals(syncs, got(SPacketSyncQuestData.class));

        leftPane(1, 1);
        menu(3); // settings
        // The input starts with the current title, so typing 2 gives "Alpha2".
        setting(0, "2");
        confirmSettings();
        leftPane(0, 1);
        menu(6); // remove Beta
        acceptDialog();
        host.tick();
        // Exactly one removal packet reaches the client.
        assertEquals(1, got(SPacketSyncCategoryRemoving.class));
        assertEquals(List.of("Alpha2*"), titles());
        // The title and hidden flag must survive saving and loading back.
        TestHost.restart();
        assertEquals(List.of("Alpha2*"), titles());
    }

    @Test
    void questsAddChangeMoveRemove() {
        openAsEditor(0);
        map(-4, -3, 1);
        menu(4); // checkmark quest
        map(4, -3, 1);
        menu(5); // biome quest, the list's first biome
        // The list's first biome is accepted as it is.
        acceptList();
        host.tick();
        assertEquals(2, cat().quests.size());
        // The new quests' ids are not known here, so each is picked out by the type of its first
        // task.
        Quest check = cat().quests.values().stream().filter(q -> q.tasks.values().iterator().next().getType() == TaskType.CHECKMARK).findFirst().get();
        Quest biome = cat().quests.values().stream().filter(q -> q != check).findFirst().get();
        assertEquals(TaskType.BIOME, biome.tasks.values().iterator().next().getType());
        assertEquals(-4, check.posX);

        quest(check.id, 1);
        menu(4); // everyday
        menu(9); // next shape
        menu(1); // settings
        // Typing appends to the title the input starts with, giving "Checkmark!".
        setting(0, "!");
        confirmSettings();
        quest(check.id, 1);
        menu(0); // move
        // A left click on the map puts the quest picked by move at that point.
        map(2, 3, 0);
        quest(biome.id, 1);
        menu(12); // remove
        acceptDialog();
        host.tick();
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(Set.of(check.id), cat().quests.keySet());
            Quest q = cat().getQuest(check.id);
            assertTrue(q.everyday);
            assertEquals(ShapeType.SQUARE, q.shape); // CIRCLE wraps round
            assertEquals("Checkmark!", q.title);
            assertEquals(2, q.posX);
            // The counter must stay above every id it gave out, including the removed biome
            // quest's.
            assertTrue(QuestsData.getInstance().objectsCounter > Math.max(q.id, biome.id));
            TestHost.restart();
        }
        assertTrue(got(SPacketSyncCategory.class) >= 6);
    }

    @Test
    void tasksAndRewardsAddChangeRemove() {
        openAsEditor(1);
        // Baseline for the exact count asserted after the edits.
        long syncs = got(SPacketSyncCategory.class);
        quest(2, 0);
        // Panel buttons expose only their icon and hover text, so the add button is found by its
        // hover text.
        panel(hover("tasks_add_hovered.text"), 0);
        menu(4); // checkmark task
        panelOf(2);
        panel(hover("tasks_add_hovered.text"), 0);
        menu(5); // biome task
        acceptList();
        panelOf(2);
        panel(hover("rewards_add_hovered.text"), 0);
        // Reward menu rows follow RewardType's order.
        menu(RewardType.EXP.ordinal());
        panelOf(2);
        panel(hover("rewards_add_hovered.text"), 0);
        menu(RewardType.MONEY.ordinal());
        panelOf(2);
        panel(hover("rewards_add_hovered.text"), 0);
        menu(RewardType.CMD.ordinal());
        // The command reward asks for an item first; clicking 20 px below the item list goes on
        // without one, then the command is typed.
        click(screen().field_146294_l / 2 - 35, PartScrollItems.getRect().y + PartScrollItems.getRect().h + 20, 0); // accept no item
        input("say done");
        panelOf(2);
        assertEquals(2, cat().getQuest(2).tasks.size());
        assertEquals(3, cat().getQuest(2).rewards.size());

        String expIco = cat().getQuest(2).rewards.values().stream().filter(r -> r.getType() == RewardType.EXP).findFirst().get().getIco();
        // A right click on a reward's icon opens that reward's menu.
        panel(b -> b.getIco().equals(expIco), 1);
        menu(1); // hidden
        menu(2); // settings
        // The test expects an exp of 15 after typing 5 in row 3.
        setting(3, "5");
        confirmSettings();
        showsPanelOf(2);
        String biomeIco = cat().getQuest(2).tasks.values().stream().filter(t -> t.getType() == TaskType.BIOME).findFirst().get().getIco();
        panel(b -> b.getIco().equals(biomeIco), 1);
        menu(0); // settings
        confirmSettings();
        showsPanelOf(2);
        panel(b -> b.getIco().equals(biomeIco), 1);
        menu(0);
        // Rejecting the settings screen must still bring the panel back.
        click(screen().field_146294_l - 30, 10, 0); // reject
        showsPanelOf(2);
        panel(b -> b.getIco().contains("accept_gray"), 1);
        menu(3); // remove the checkmark task
        host.tick();
        // Tally: six syncs for the adds (two for the command reward), one each for hidden, exp
        // settings, the biome confirm and the removal, making 10; the reject adds none.
        assertEquals(syncs + 10, got(SPacketSyncCategory.class)); // one per change, two for the command reward
        for (int pass = 0; pass < 2; pass++) {
            Quest q = cat().getQuest(2);
            assertEquals(List.of(TaskType.BIOME), q.tasks.values().stream().map(t -> t.getType()).toList());
            RewardExp exp = (RewardExp) q.rewards.values().stream().filter(r -> r.getType() == RewardType.EXP).findFirst().get();
            assertTrue(exp.hidden);
            assertEquals(15, exp.getExp());
            assertEquals(3, q.rewards.size());
            assertEquals("say done", q.rewards.values().stream().filter(r -> r instanceof RewardCmd).map(r -> ((RewardCmd) r).getCmd()).findFirst().get());
            TestHost.restart();
        }
    }

    @Test
    void dependenciesToFromAndRemoved() {
        openAsEditor(3);
        // Holding control while left-clicking selects quests 2 and 3 together.
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, true);
        quest(2, 0);
        quest(3, 0);
        Keyboard.setKeyDown(Keyboard.KEY_LCONTROL, false);
        quest(4, 1);
        menu(0); // to this
        // Each dependency is a pair of category id and quest id.
        assertEquals(Set.of(new Pair<>(1, 2), new Pair<>(1, 3)), cat().getQuest(4).dependenciesID);
        long syncs = got(SPacketSyncCategory.class);
        quest(4, 1);
        menu(1); // from this: two packets, only the last saves and syncs
        assertEquals(syncs + 1, got(SPacketSyncCategory.class));
        quest(4, 1);
        // Removing the dependencies to 4 leaves the ones from 4 added above, which the loop
        // checks.
        menu(2); // remove to this
        host.tick();
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(Set.of(), cat().getQuest(4).dependenciesID);
            assertEquals(Set.of(new Pair<>(1, 4)), cat().getQuest(2).dependenciesID);
            assertEquals(Set.of(new Pair<>(1, 4)), cat().getQuest(3).dependenciesID);
            TestHost.restart();
        }
    }

    @Test
    void imagesAddChangeMoveRemove() {
        openAsEditor(0);
        map(-4, -3, 1);
        // Row 7 of the map's menu adds an image, and its URL is typed in.
        menu(7);
        input("RES::a");
        map(4, -3, 1);
        menu(7);
        input("RES::b");
        host.tick();
        assertEquals(2, cat().images.size());
        Image a = cat().images.values().stream().filter(i -> i.getImageURL().equals("RES::a")).findFirst().get();
        int b = cat().images.values().stream().filter(i -> i != a).findFirst().get().getId();

        on(PartQuestPane.imagesRects, i -> i.getId() == a.getId(), 1);
        menu(1); // settings
        // The test expects a size of (12.0, 1.0) after typing 2 in row 1.
        setting(1, "2");
        confirmSettings();
        escape();
        on(PartQuestPane.imagesRects, i -> i.getId() == a.getId(), 1);
        menu(0); // move
        map(2, 3, 0);
        escape();
        on(PartQuestPane.imagesRects, i -> i.getId() == b, 1);
        menu(2); // remove
        acceptDialog();
        long syncs = got(SPacketSyncCategory.class);
        // Asks again to remove an image that is already gone; the server must not sync anything
        // for it.
        new CPacketImageRemove(1, b).sendToServer(); // gone already: nothing
        host.tick(2);
        assertEquals(syncs, got(SPacketSyncCategory.class));
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(Set.of(a.getId()), cat().images.keySet());
            Image img = cat().getImage(a.getId());
            assertEquals(new Pair<>(12.0, 1.0), img.getSize());
            assertEquals(new Pair<>(2.0, 3.0), img.getPos());
            TestHost.restart();
        }
    }
}
