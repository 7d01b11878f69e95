/*
 * Drives quest tasks and rewards end to end through the example host. Each test builds quests into
 * a fresh QuestsData, saves it and starts a server with start(), then acts as the client: it sends
 * the packets the quest screens send, posts host events or clicks screens. After host ticks,
 * results are read from the client's synced copy through onClient, or from the server player's
 * items and fields, the economy provider and the permissions provider. start() writes the data as
 * it stands, so every quest must be fully built before it is called.
 */
package ru.quateria.advancedquests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.lang.reflect.Field;
import java.util.Set;

import ml.luxinfine.helper.integrations.Economy;
import ml.luxinfine.helper.integrations.Permissions;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.quateria.Utils.permission.LuxinfineProvider;
import ru.quateria.advancedquests.client.SyncData;
import ru.quateria.advancedquests.client.gui.achievement.GuiAchievementPatched;
import ru.quateria.advancedquests.client.gui.base.PartContextMenu;
import ru.quateria.advancedquests.client.gui.quests.GuiQuestsMain;
import ru.quateria.advancedquests.client.gui.quests.GuiTaskItemConsume;
import ru.quateria.advancedquests.client.gui.quests.PartGetAll;
import ru.quateria.advancedquests.data.player.ExtendedPlayer;
import ru.quateria.advancedquests.data.player.progression.TaskProgression;
import ru.quateria.advancedquests.data.quests.Category;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.data.quests.RequireType;
import ru.quateria.advancedquests.data.quests.entries.NBTType;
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
import ru.quateria.advancedquests.items.cases.CaseItemHandler;
import ru.quateria.advancedquests.items.cases.CaseRarity;
import ru.quateria.advancedquests.networking.packets.CPacketCheckDetectItems;
import ru.quateria.advancedquests.networking.packets.CPacketCheckMark;
import ru.quateria.advancedquests.networking.packets.CPacketConsume;
import ru.quateria.advancedquests.networking.packets.CPacketTryGetReward;
import ru.quateria.advancedquests.networking.packets.CPacketTrySendFluid;
import ru.quateria.advancedquests.networking.packets.editor.CPacketFastComplete;
import ru.quateria.advancedquests.networking.packets.editor.CPacketResetData;
import ru.quateria.advancedquests.utils.Pair;
import ru.quateria.advancedquests.utils.Rect;
import ru.quateria.advancedquests.utils.WrappedStack;

/**
 * A player's progress through the example host: quest data written first, then the packets the quest
 * screens send, the host's events and ticks, and the client's synced copy.
 */
class PlayerJobsTest {
    /**
     * Replaced before each test; start() writes it out as the server's quest file.
     */
    private QuestsData data;
    /**
     * The single category every quest of a test is filed under; quest() stamps its id on each task
     * and reward.
     */
    private Category category;

    /**
     * Runs before each test, so quests built by one test never carry into the next through these
     * fields.
     */
    @BeforeEach
    void newData() {
        data = new QuestsData();
        category = new Category();
        // Keyed by the category's own id, the same key the packets and lookups below pass as
        // category.id.
        data.categories.put(category.id, category);
    }

    /** A quest of the test category holding the given tasks and rewards. */
    private Quest quest(Object... parts) {
        // The title is built from the quest's id, and the toast test compares against it.
        Quest quest = new Quest();
        quest.title = "Quest " + quest.id;
        quest.categoryID = category.id;
        for (Object part : parts) {
            // Parts that are neither a Task nor a Reward are skipped without notice; each kept
            // part is keyed by its own id inside the quest.
            if (part instanceof Task<?> task) {
                task.questID = quest.id;
                task.categoryID = category.id;
                quest.tasks.put(task.id, task);
            } else if (part instanceof Reward reward) {
                reward.questID = quest.id;
                reward.categoryID = category.id;
                quest.rewards.put(reward.id, reward);
            }
        }
        // The quest joins the category only after its parts are attached, and is returned so tests
        // can put its id in packets.
        category.quests.put(quest.id, quest);
        return quest;
    }

    private EntityPlayerMP start() {
        // Copies the live singleton's objectsCounter into the data about to be saved, so the
        // server's counter starts from that value rather than from the new QuestsData's own.
        data.objectsCounter = QuestsData.getInstance().objectsCounter;
        return TestHost.start(data);
    }

    /** The client's synced copy of the player's progress on a task (null before any). */
    @SuppressWarnings("unchecked")
    private static <T extends TaskProgression> T onClient(Task<T> task) {
        // Takes the first progression whose taskID equals the task's id. The cast is unchecked, so
        // a mismatched progression type only fails where the caller uses the result.
        return (T) SyncData.getData().getTaskProgressions().stream().filter(p -> p.taskID == task.id).findFirst().orElse(null);
    }

    private static void give(EntityPlayerMP player, int slot, ItemStack stack) {
        // Tests use separate slots, and reuse slot 1 only after its earlier stack was handed in;
        // count() later sums across all slots.
        player.field_71071_by.func_70299_a(slot, stack);
    }

    private static int count(EntityPlayerMP player, Item item) {
        int n = 0;
        // Sums the sizes of every non-null stack whose item is that exact Item object, ignoring
        // damage and tags. For example, single diamonds in slots 0 and 5 give 2.
        for (ItemStack stack : player.field_71071_by.field_70462_a) if (stack != null && stack.func_77973_b() == item) n += stack.field_77994_a;
        return n;
    }

    private static TaskItem item(Item item, int amount) {
        // Damage 0 and a null tag; the consume and crafting flags keep their defaults for callers
        // to set.
        return new TaskItem(new WrappedStack(item, 0, null), amount);
    }

    @Test
    void itemTasksCountHeldHandedInAndCraftedItems() throws Exception {
        // Three item tasks in one quest: detect wants 2 diamonds held, consume wants 3 apples
        // handed in, and craft wants 2 diamonds.
        TaskItem detect = item(Items.field_151045_i, 2), consume = item(Items.field_151034_e, 3), craft = item(Items.field_151045_i, 2);
        consume.consume = true;
        // With onlyFromCrafting, diamonds that are merely held don't count, as the false check
        // after the first ticks shows.
        craft.onlyFromCrafting = true;
        Quest quest = quest(detect, consume, craft);
        EntityPlayerMP player = start();
        // Two single diamonds in different slots add up to the detect task's 2 when the check
        // packet is handled.
        give(player, 0, new ItemStack(Items.field_151045_i, 1, 0));
        give(player, 5, new ItemStack(Items.field_151045_i, 1, 0));
        new CPacketCheckDetectItems(quest.id, category.id).sendToServer();
        give(player, 1, new ItemStack(Items.field_151034_e, 2, 0));
        Minecraft mc = Minecraft.func_71410_x();
        // Opens the hand-in screen for the consume task; its accept button is clicked further down
        // by screen position.
        mc.func_147108_a(new GuiTaskItemConsume(consume));
        TestHost.host.tick(2);
        assertTrue(onClient(detect).isComplete());
        assertFalse(onClient(craft).isComplete());
        // Too few apples: both go, the task waits for the third.
        Field accept = GuiTaskItemConsume.class.getDeclaredField("acceptRect");
        accept.setAccessible(true);
        Rect rect = (Rect) accept.get(mc.field_71462_r);
        // Clicks the button's centre, with x + w/2 and y + h/2 truncated to whole pixels.
        TestHost.host.click((int) (rect.x + rect.w / 2), (int) (rect.y + rect.h / 2), 0);
        TestHost.host.tick(2);
        // The task records the 2 apples it took, and the player keeps none.
        assertEquals(2, onClient(consume).amount);
        assertFalse(onClient(consume).isComplete());
        assertEquals(0, count(player, Items.field_151034_e));
        // Five more apples: the consume packet takes only the 1 still needed. So 2 + 1 = 3
        // completes the task, and 5 - 1 = 4 apples stay with the player.
        give(player, 1, new ItemStack(Items.field_151034_e, 5, 0));
        new CPacketConsume(consume.id, quest.id, category.id).sendToServer();
        for (int i = 0; i < 2; i++) {
            // Posted on the server thread through FML's event bus, once per loop pass, so two
            // crafted diamonds reach the craft task's 2.
            ExampleHost.server(() -> FMLCommonHandler.instance().bus().post(new PlayerEvent.ItemCraftedEvent(player, new ItemStack(Items.field_151045_i, 1, 0), null)));
        }
        TestHost.host.tick(8);
        assertEquals(4, count(player, Items.field_151034_e));
        assertTrue(onClient(consume).isComplete());
        assertTrue(onClient(craft).isComplete());
        // Once the consume task is done, the open screen is the main quest screen, not the hand-in
        // screen.
        assertTrue(mc.field_71462_r instanceof GuiQuestsMain);
    }

    @Test
    void fluidTaskTakesFluidFromFilledContainers() {
        // Needs 1500 of the fluid named water; progress is read from alreadyAmount.
        TaskFluid water = new TaskFluid("water", 1500);
        Quest quest = quest(water);
        EntityPlayerMP player = start();
        // Slot 0 holds a field_151131_as and slot 1 a field_151129_at; only the first kind adds
        // fluid here.
        give(player, 0, new ItemStack(Items.field_151131_as));
        give(player, 1, new ItemStack(Items.field_151129_at));
        new CPacketTrySendFluid(water.id, quest.id, category.id).sendToServer();
        TestHost.host.tick();
        // One container gave 1000, short of 1500. The field_151129_at in slot 1 added nothing, and
        // its count of 1 is checked at the end.
        assertEquals(1000, onClient(water).alreadyAmount);
        assertFalse(onClient(water).isComplete());
        // A second container of slot 0's kind takes the total past 1500. Both come back as
        // field_151133_ar, so the count below is 2.
        give(player, 2, new ItemStack(Items.field_151131_as));
        new CPacketTrySendFluid(water.id, quest.id, category.id).sendToServer();
        TestHost.host.tick();
        assertTrue(onClient(water).isComplete());
        assertEquals(2, count(player, Items.field_151133_ar));
        assertEquals(1, count(player, Items.field_151129_at));
    }

    @Test
    void killTaskCountsTheEntityKilledByThePlayer() {
        // Counts deaths of the entity named Zombie, 2 needed.
        TaskKills zombies = new TaskKills("Zombie", 2);
        quest(zombies);
        EntityPlayerMP player = start();
        // Three deaths on the server thread: a zombie with a source built from the player, a pig
        // with the same, and a zombie with a source named fall. Only the first matches both entity
        // and killer, hence the count of 1.
        ExampleHost.server(() -> {
            new EntityZombie(player.field_70170_p).func_70645_a(DamageSource.func_76365_a(player));
            new EntityPig(player.field_70170_p).func_70645_a(DamageSource.func_76365_a(player));
            new EntityZombie(player.field_70170_p).func_70645_a(new DamageSource("fall"));
        });
        TestHost.host.tick();
        assertEquals(1, onClient(zombies).getKills());
        // The count survives a restart: one more zombie by the rejoined player makes 2 and
        // completes the task.
        EntityPlayerMP again = TestHost.restart();
        ExampleHost.server(() -> new EntityZombie(again.field_70170_p).func_70645_a(DamageSource.func_76365_a(again)));
        TestHost.host.tick();
        assertTrue(onClient(zombies).isComplete());
    }

    @Test
    void biomeAndDimensionTasksCompleteWhereThePlayerIs() {
        TaskBiome desert = new TaskBiome("Desert");
        TaskDimension nether = new TaskDimension(-1);
        quest(desert, nether);
        EntityPlayerMP player = start();
        // Progress exists on the client right after start; otherwise these calls on onClient's
        // result would throw on null.
        assertFalse(onClient(desert).isComplete());
        assertFalse(onClient(nether).isComplete());
        // Changes the biome on the player's world object directly; one tick is enough for the
        // Desert task to complete.
        player.field_70170_p.biome = BiomeGenBase.field_76769_d;
        TestHost.host.tick();
        assertTrue(onClient(desert).isComplete());
        // Setting field_71093_bK to -1, the id given to TaskDimension, completes the second task
        // on the next tick.
        player.field_71093_bK = -1;
        TestHost.host.tick();
        assertTrue(onClient(nether).isComplete());
    }

    @Test
    void checkmarkCompletesOnTheClick() {
        TaskCheckmark mark = new TaskCheckmark();
        // The quest also holds a second, unclicked checkmark; the packet names mark's id, so
        // mark's progress is the one checked.
        Quest quest = quest(mark, new TaskCheckmark());
        start();
        new CPacketCheckMark(mark.id, quest.id, category.id).sendToServer();
        TestHost.host.tick();
        assertTrue(onClient(mark).isComplete());
    }

    @Test
    void completedQuestShowsToastAndHoldsItsRewards() {
        TaskCheckmark mark = new TaskCheckmark();
        // With immediately set, the 7 goes to the player at completion, which field_71067_cb shows
        // below without any claim.
        RewardExp exp = new RewardExp(7);
        exp.immediately = true;
        RewardItem diamonds = new RewardItem(new WrappedStack(Items.field_151045_i, 0, null), 2);
        Quest quest = quest(mark, exp, diamonds);
        quest.subTitle = "well done";
        EntityPlayerMP player = start();
        new CPacketCheckMark(mark.id, quest.id, category.id).sendToServer();
        TestHost.host.tick(2);
        // The toast comes from field_71458_u, which must be the patched achievement GUI for this
        // cast to succeed.
        GuiAchievementPatched toast = (GuiAchievementPatched) Minecraft.func_71410_x().field_71458_u;
        assertEquals(quest.title, toast.getShown().getTitle());
        assertEquals(7, player.field_71067_cb);
        // Only the diamond reward waits in canGetReward; the immediate one is absent, and no
        // diamonds are handed out before a claim.
        assertEquals(Set.of(diamonds.id), SyncData.getData().canGetReward.keySet());
        assertEquals(0, count(player, Items.field_151045_i));
    }

    @Test
    void claimingGivesEachRewardKind() {
        TaskCheckmark mark = new TaskCheckmark();
        RewardGroup group = new RewardGroup();
        group.setDay(3);
        // %player% is filled with the player's name, as the case entry keyed "Player" below shows;
        // the boolean is what sets the two commands apart.
        RewardCmd asServer = new RewardCmd("/advancedquests editor %player%", true), asPlayer = new RewardCmd("/advancedquests case %player% rare", false);
        Quest quest = quest(mark, new RewardItem(new WrappedStack(Items.field_151045_i, 0, null), 3), asServer, asPlayer,
                new RewardExp(5), new RewardExpLevel(2), new RewardMoney(40), group);
        ((Permissions) LuxinfineProvider.permissions.get()).createGroup("vip");
        // The vip group was created in the permissions provider just above, before the server
        // starts; after the claim it is the player's first group.
        EntityPlayerMP player = start();
        // Not pending yet: the claim changes nothing.
        new CPacketTryGetReward(group.id, quest.id, category.id).sendToServer();
        // Completing the checkmark makes all seven rewards pending: one item, two commands,
        // experience, levels, money and the group.
        new CPacketCheckMark(mark.id, quest.id, category.id).sendToServer();
        TestHost.host.tick();
        assertEquals(7, SyncData.getData().canGetReward.size());
        // The early group claim left the player in no group at all.
        assertTrue(((Permissions) LuxinfineProvider.permissions.get()).getPlayerData(player.func_110124_au()).getOrNull().getGroups().getOrNull().isEmpty());
        PartGetAll claimAll = PartGetAll.getInstance();
        claimAll.initGui();
        // Runs the first button of the claim-all part that isn't its close button, claiming every
        // pending reward at once.
        claimAll.getButtons().values().stream().filter(b -> !(b instanceof PartGetAll.CloseBtn)).findFirst().get().getOnClick().run();
        TestHost.host.tick();
        assertTrue(SyncData.getData().canGetReward.isEmpty());
        assertEquals(3, count(player, Items.field_151045_i));
        // Each reward took effect: the editor command made the player an editor, and the case
        // command recorded a RARE case for Player.
        assertTrue(SyncData.getData().isEditor());
        assertEquals(CaseRarity.RARE, CaseItemHandler.getInstance().caseRarityInfo.get("Player"));
        assertEquals(5, player.field_71067_cb);
        assertEquals(2, player.field_71068_ca);
        assertEquals(40, ((Economy) LuxinfineProvider.economy.get()).getBalance(player.func_110124_au()));
        assertEquals("vip", ((Permissions) LuxinfineProvider.permissions.get()).getPlayerData(player.func_110124_au()).getOrNull().getGroups().getOrNull().get(0).getName());
    }

    @Test
    void everydayQuestResetsAfterItsTimeEvenAcrossADeathAndRepeatableAfterClaiming() {
        TaskCheckmark daily = new TaskCheckmark(), again = new TaskCheckmark();
        Quest everyday = quest(daily), repeatable = quest(again, new RewardExp(1));
        // The back-dating below, two hours, is enough for a timeEveryDay of 1 to run out, as the
        // final checks show.
        everyday.everyday = true;
        everyday.timeEveryDay = 1;
        // A repeatable quest becomes doable again once its reward is claimed.
        repeatable.repeatable = true;
        EntityPlayerMP player = start();
        new CPacketCheckMark(daily.id, everyday.id, category.id).sendToServer();
        new CPacketCheckMark(again.id, repeatable.id, category.id).sendToServer();
        TestHost.host.tick(2);
        assertTrue(onClient(daily).isComplete());
        assertTrue(onClient(again).isComplete());
        // A death in between: the new entity keeps the record of the completion, back-dated here.
        player = TestHost.host.respawn(player);
        // respawn returns a new entity, and later checks must use it. The (category, quest) entry
        // is rewritten to 2 * 3600000 ms, two hours, before now.
        ExtendedPlayer.get(player).getQuestCheck().replace(new Pair<>(category.id, everyday.id), System.currentTimeMillis() - 2 * 3600000L);
        // Claims the repeatable quest's only reward, worth 1 experience, which also clears its
        // task.
        new CPacketTryGetReward(repeatable.rewards.keySet().iterator().next(), repeatable.id, category.id).sendToServer();
        TestHost.host.tick(2);
        // Both tasks read as not complete: the everyday one because its time ran out, the
        // repeatable one because of the claim.
        assertFalse(onClient(daily).isComplete());
        assertFalse(onClient(again).isComplete());
        assertEquals(1, player.field_71067_cb);
    }

    @Test
    void questsHiddenUntilStartedEndMutualDependencies() {
        TaskCheckmark viaOther = new TaskCheckmark(), onlyEachOther = new TaskCheckmark();
        // plain has no tasks. a and b each need one started dependency and depend on each other,
        // with b also on plain. e and f need all dependencies started and depend only on each
        // other.
        Quest plain = quest(), a = quest(viaOther), b = quest(), e = quest(onlyEachOther), f = quest();
        a.requireType = b.requireType = RequireType.ONE_STARTED;
        e.requireType = f.requireType = RequireType.ALL_STARTED;
        // All four stay hidden until started.
        for (Quest q : new Quest[] {a, b, e, f}) q.hideNotStarted = true;
        a.dependenciesID.add(new Pair<>(category.id, b.id));
        b.dependenciesID.add(new Pair<>(category.id, a.id));
        b.dependenciesID.add(new Pair<>(category.id, plain.id));
        e.dependenciesID.add(new Pair<>(category.id, f.id));
        f.dependenciesID.add(new Pair<>(category.id, e.id));
        start();
        // The packet for a's task is accepted: unlike the e–f pair, the a–b loop is tied to plain
        // through b.
        new CPacketCheckMark(viaOther.id, a.id, category.id).sendToServer();
        // e waits on f, which waits on e, so this packet has no effect and no progress is created;
        // onClient returns null below.
        new CPacketCheckMark(onlyEachOther.id, e.id, category.id).sendToServer();
        TestHost.host.tick(2);
        assertTrue(onClient(viaOther).isComplete());
        assertEquals(null, onClient(onlyEachOther));
    }

    @Test
    void editorCompletesAndResetsOwnProgress() throws InterruptedException {
        TaskCheckmark first = new TaskCheckmark(), second = new TaskCheckmark();
        RewardExp exp = new RewardExp(3);
        Quest quest = quest(first, second, exp);
        start();
        // Fast-completes a single task named by category, quest and task id.
        new CPacketFastComplete("task", category.id, quest.id, first.id).sendToServer();
        TestHost.host.tick();
        assertTrue(onClient(first).isComplete());
        assertFalse(onClient(second).isComplete());
        // Scope cat with -1 for quest and task completes the rest of the category, so second is
        // done and exp becomes pending.
        new CPacketFastComplete("cat", category.id, -1, -1).sendToServer();
        TestHost.host.tick();
        assertTrue(onClient(second).isComplete());
        assertTrue(SyncData.getData().canGetReward.containsKey(exp.id));
        // The reward reset from the reward's context menu drops that pending reward.
        Minecraft.func_71410_x().func_147108_a(new GuiQuestsMain());
        // The context menu is opened over the main quest screen. It works on the quest taken from
        // the QuestsData singleton, not on this test's own object.
        Quest loaded = QuestsData.getInstance().getCategory(category.id).getQuest(quest.id);
        // Builds the reward's menu at (10, 10) for the pending experience reward; the next line
        // makes it visible.
        PartContextMenu.Realizations.editReward(10, 10, loaded, loaded.getReward(exp.id));
        PartContextMenu.getInstance().visible = true;
        // Waits past the screens' early-click guard so the click below isn't dropped.
        TestHost.settle();
        // x 12 lies inside a menu starting at 10. y is the top 10 plus 2, plus three button
        // heights, plus 5, which lands inside the fourth button.
        TestHost.host.click(12, 10 + 2 + 3 * PartContextMenu.BTN_H + 5, 0);
        TestHost.host.tick();
        assertFalse(SyncData.getData().canGetReward.containsKey(exp.id));
        // Scope task resets only first; second stays complete.
        new CPacketResetData("task", category.id, quest.id, first.id, -1).sendToServer();
        TestHost.host.tick();
        assertFalse(onClient(first).isComplete());
        assertTrue(onClient(second).isComplete());
        // Scope quest resets the quest's remaining task as well.
        new CPacketResetData("quest", category.id, quest.id, -1, -1).sendToServer();
        TestHost.host.tick();
        assertFalse(onClient(second).isComplete());
    }

    @Test
    void matchingRules() {
        // Everything runs on the server thread; isGoodStack is called on loose stacks that no
        // player holds.
        ExampleHost.server(() -> {
            // damaged differs from diamond only by damage 3, and apple only by item.
            ItemStack diamond = new ItemStack(Items.field_151045_i, 1, 0), damaged = new ItemStack(Items.field_151045_i, 1, 3), apple = new ItemStack(Items.field_151034_e, 1, 0);
            NBTTagCompound need = new NBTTagCompound(), more = new NBTTagCompound();
            need.func_74778_a("owner", "Player");
            more.func_74778_a("owner", "Player");
            more.func_74768_a("level", 2);
            // named carries just the owner tag; richer has the same owner plus level 2.
            ItemStack named = diamond.func_77946_l(), richer = diamond.func_77946_l();
            named.func_77982_d(need);
            richer.func_77982_d(more);
            TaskItem task = new TaskItem(new WrappedStack(Items.field_151045_i, 0, null), 1);
            assertTrue(task.isGoodStack(diamond));
            // With damage checked, 3 fails against the wanted 0.
            assertFalse(task.isGoodStack(damaged));
            assertFalse(task.isGoodStack(apple));
            // ignoreDamage stays on for all later checks.
            task.ignoreDamage = true;
            assertTrue(task.isGoodStack(damaged));
            // Both stacks share the gemTest ore name, so with oreDictionary on the apple counts
            // for the diamond task.
            OreDictionary.registerOre("gemTest", diamond);
            OreDictionary.registerOre("gemTest", apple);
            task.oreDictionary = true;
            assertTrue(task.isGoodStack(apple));
            // MATCH wants equal tags, CONTAINS the required entries, IGNORE any tag.
            task.reqStack.nbt = need;
            // In the mode the task was built with, named's tag equals need and passes, while
            // richer's extra level fails.
            assertTrue(task.isGoodStack(named));
            assertFalse(task.isGoodStack(richer));
            task.nbtMode = NBTType.CONTAINS;
            assertTrue(task.isGoodStack(richer));
            // CONTAINS rejects the untagged diamond, which has none of the required entries.
            assertFalse(task.isGoodStack(diamond));
            task.nbtMode = NBTType.IGNORE;
            assertTrue(task.isGoodStack(diamond));
            // Fluids match by name: water passes, lava fails.
            assertTrue(new TaskFluid("water", 1).isGoodFluid(new FluidStack(FluidRegistry.WATER, 1)));
            assertFalse(new TaskFluid("water", 1).isGoodFluid(new FluidStack(FluidRegistry.LAVA, 1)));
        });
    }
}
