/*
 * Checks that quest and player data survive the server's life cycle. twoCategories builds fixed-id
 * quest data that TestHost.start saves before starting the server. Tests then read it back through
 * the QuestsData singleton, the server's PlayerData and the client's SyncData, before and after
 * TestHost.restart. checked looks up the single checkmark task through the live singleton, so it
 * works on server and client data alike.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.quests.visit.GuiQuestsVisitOther;
import ru.quateria.advancedquests.data.player.ExtendedPlayer;
import ru.quateria.advancedquests.data.player.PlayerData;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.entries.Quest;
import ru.quateria.advancedquests.data.quests.entries.tasks.TaskCheckmark;
import ru.quateria.advancedquests.networking.packets.SPacketSyncQuestData;
import ru.quateria.advancedquests.networking.packets.cases.SPacketCaseSync;
import ru.quateria.advancedquests.utils.Pair;

/**
 * Quest and player data through a server's start, a join, changes and a restart.
 */
class ServerDataTest {
    /**
     * Fixed ids let tests find the same objects again after a restart.
     */
    static final int CAT = 1, CAT2 = 2, QUEST = 3, TASK = 4;

    /** Two categories; the first holds a quest with one checkmark task. */
    static QuestsData twoCategories() {
        QuestsData data = new QuestsData();
        Category cat = new Category(CAT, "First");
        Quest quest = new Quest();
        quest.id = QUEST;
        quest.categoryID = CAT;
        TaskCheckmark task = new TaskCheckmark();
        task.id = TASK;
        task.questID = QUEST;
        task.categoryID = CAT;
        quest.tasks.put(TASK, task);
        cat.quests.put(QUEST, quest);
        data.categories.put(CAT, cat);
        data.categories.put(CAT2, new Category(CAT2, "Second"));
        // Set above every fixed id; the first test expects the loaded counter never to fall below
        // it.
        data.objectsCounter = 10;
        return data;
    }

    static boolean checked(PlayerData data) {
        Category cat = QuestsData.getInstance().getCategory(CAT);
        Quest quest = cat.getQuest(QUEST);
        return data.getTaskProgression(cat, quest, quest.getTask(TASK)).isComplete();
    }

    @Test
    void questDataLoadsOnStartReachesTheClientAndIsSavedOnStop() {
        TestHost.start(twoCategories());
        // Starting and joining sends both the quest data and the case sync packet to the client.
        assertTrue(TestHost.host.clientReceived.stream().anyMatch(p -> p instanceof SPacketSyncQuestData));
        assertTrue(TestHost.host.clientReceived.stream().anyMatch(p -> p instanceof SPacketCaseSync));
        assertEquals("Second", QuestsData.getInstance().getCategory(CAT2).getTitle());
        assertNotNull(QuestsData.getInstance().getCategory(CAT).getQuest(QUEST).getTask(TASK));

        // Changed only on the live singleton; seeing the new title after restart shows it was
        // saved when the server stopped.
        QuestsData.getInstance().getCategory(CAT2).setTitle("Renamed");
        TestHost.restart();
        assertEquals("Renamed", QuestsData.getInstance().getCategory(CAT2).getTitle());
        assertTrue(QuestsData.getInstance().objectsCounter >= 10);
    }

    @Test
    void playerProgressIsSyncedAndKept() {
        TestHost.start(twoCategories());
        ExampleHost.server(() -> {
            PlayerData data = PlayerData.getOrLoad("Player");
            Category cat = QuestsData.getInstance().getCategory(CAT);
            Quest quest = cat.getQuest(QUEST);
            // Set on the server thread; saveAndSync then sends the change to the client by the
            // next tick.
            data.getTaskProgression(cat, quest, quest.getTask(TASK)).setComplete(true);
            data.saveAndSync();
        });
        TestHost.host.tick();
        // The client's copy is a separate object from the server's, so the next check really reads
        // synced data.
        assertNotSame(SyncData.getData(), ExampleHost.server(() -> PlayerData.getOrLoad("Player")));
        assertTrue(checked(SyncData.getData()));

        TestHost.restart();
        // After restart, progress reloads on the server and reaches the client again.
        assertTrue(ExampleHost.server(() -> checked(PlayerData.getOrLoad("Player"))));
        assertTrue(checked(SyncData.getData()));
        // A player never seen starts with fresh data.
        assertFalse(ExampleHost.server(() -> checked(PlayerData.getOrLoad("Nobody"))));
    }

    @Test
    void extendedPlayerIsAttachedAndKeptWithThePlayer() throws IOException {
        EntityPlayerMP player = TestHost.start(twoCategories());
        // One quest-check entry put on the server entity; the rejoined entity still holds exactly
        // one.
        ExtendedPlayer.get(player).getQuestCheck().put(new Pair<>(CAT, QUEST), System.currentTimeMillis());
        player = TestHost.restart();
        assertEquals(1, ExtendedPlayer.get(player).getQuestCheck().size());
        // The client's own player gets an ExtendedPlayer too.
        assertNotNull(ExtendedPlayer.get(Minecraft.func_71410_x().field_71439_g));

        // data saved before the mod was added has none of its tag
        TestHost.host.stopServer();
        // Replaces Player.dat with a tag holding only Dimension 0; after rejoining, the quest
        // check is empty.
        NBTTagCompound old = new NBTTagCompound();
        old.func_74768_a("Dimension", 0);
        CompressedStreamTools.func_74793_a(old, new File("host-players", "Player.dat"));
        TestHost.host.startServer();
        assertTrue(ExtendedPlayer.get(TestHost.host.join("Player")).getQuestCheck().isEmpty());
    }

    @Test
    void operatorMakesEditorsAndViewsAnotherPlayer() {
        EntityPlayerMP player = TestHost.start(twoCategories());
        EntityPlayerMP other = TestHost.host.join("Other");
        // Other may not run the editor command, and the reply mentions permission.
        assertTrue(TestHost.host.command(other, "/advancedquests editor Other").contains("permission"));

        // Player can, and the editor flag reaches the client and lasts through a restart.
        TestHost.host.command(player, "/advancedquests editor Player");
        TestHost.host.tick();
        assertTrue(SyncData.getData().isEditor());
        player = TestHost.restart();
        assertTrue(SyncData.getData().isEditor());

        // After the restart only Player is back online; Other's task is completed straight in
        // server data.
        ExampleHost.server(() -> {
            PlayerData data = PlayerData.getOrLoad("Other");
            Category cat = QuestsData.getInstance().getCategory(CAT);
            data.getTaskProgression(cat, cat.getQuest(QUEST), cat.getQuest(QUEST).getTask(TASK)).setComplete(true);
        });
        TestHost.host.command(player, "/advancedquests view Other");
        TestHost.host.tick(2);
        // view opens the visiting screen and swaps the synced data for Other's, with the owner
        // name in lower case.
        assertSame(GuiQuestsVisitOther.getInstance(), Minecraft.func_71410_x().field_71462_r);
        assertEquals("other", SyncData.getData().getOwner());
        assertTrue(checked(SyncData.getData()));
        TestHost.host.tick();
        // Closing the visiting screen brings back Player's own synced data.
        Minecraft.func_71410_x().func_147108_a(null);
        assertEquals("player", SyncData.getData().getOwner());
    }
}
