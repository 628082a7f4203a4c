/*
 * Exercises the targeting classes against one shared TestWorld: the actor comparator, heal-target
 * selection, eligibility under the monster lock, per-side battle-list filters, point-to-unit
 * lookup and the status checker that clears a lost or forbidden target. selection is the same
 * TargetSelection object that the selectors and the checker read and write, so assertions on it
 * observe their effects. Outgoing messages collect in world.sent in the order they were sent.
 * Units placed through add sit in the battle's unit map at a tile position; units built without
 * add are judged without being in that map.
 */
package app.battle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.character.CharacterProto.Profile.Vocation;
import app.map.Tiles;
import app.protocol.ClientProto;
import app.spells.SpellData;
import app.state.TargetEvents;
import app.state.TargetSelection;
import app.testing.TestWorld;
import app.units.BattleUnit;
import app.units.Champion;
import app.units.Elite;
import app.units.Minion;
import app.units.Turret;
import app.data.MonsterData.Monster.Category;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import entities.PlayerEntry;
import org.junit.jupiter.api.Test;
import proto.TargetingData.TargetPriority;
import protocol.ActionMessages;
import teams.TeamProto.TeamData.Team;
import view.Viewport;

class TargetingTest {
    private final TestWorld world = new TestWorld();
    private final TargetSelection selection = world.battle.getTargetSelection();

    /**
     * Sets the tile position, registers the unit under its id (replacing any unit with the same
     * id) and returns it with its own type so setters can be chained.
     */
    private <T extends BattleUnit> T add(T unit, int x, int y) {
        unit.setPosition(Tiles.Position.newBuilder().setX(x).setY(y).build());
        world.battle.getUnits().put(unit.getId(), unit);
        return unit;
    }

    /**
     * A healer champion at the origin with maximum health 100, so the given health is also its
     * percentage.
     */
    private Champion ally(long id, int health) {
        Champion ally = add(new Champion(id, "Ally" + id, Team.PLAYER, Vocation.HEALER, "north"), 0, 0);
        ally.setHealth(health, 100);
        return ally;
    }

    @Test
    void comparatorOrdersByNameThenId() {
        ActorComparator comparator = new ActorComparator(world.settings);
        BattleUnit a = new Minion(9, "Ann", Team.PLAYER);
        // Ann sorts before Bob by name, and with equal names the id decides, so 9 comes before 10.
        assertTrue(comparator.compare(a, new Minion(1, "Bob", Team.PLAYER)) < 0);
        assertTrue(comparator.compare(a, new Minion(10, "Ann", Team.PLAYER)) < 0);
    }

    @Test
    void healTargetsAreOrderedByHealthRatioAndCycled() {
        // The allies' health ratios are 80, 20 and 50 percent. The pet minion and the player sit
        // at 1 percent, yet neither is picked under the default options.
        ally(2, 80);
        ally(3, 20);
        ally(4, 50);
        add(new Minion(5, "Pet", Team.PLAYER), 0, 0).setHealth(1, 100);
        world.player.setHealth(1, 100);
        HealTargetSelector selector = new HealTargetSelector(world.battle, world.host.getSender());

        // pickFirst takes the lowest ratio (20 percent, id 3); the call without it moves on to the
        // next ally in order (50 percent, id 4).
        selector.chooseTarget(new TargetOptions().setPickFirst(true));
        assertEquals(3, selection.getFriendlyId());
        selector.chooseTarget(new TargetOptions());
        assertEquals(4, selection.getFriendlyId());
        // FRIEND_WITH_MOST_HEALTH reverses the order, so the 80 percent ally (id 2) comes first.
        selector.chooseTarget(new TargetOptions().setSortOrder(TargetPriority.FRIEND_WITH_MOST_HEALTH).setPickFirst(true));
        assertEquals(2, selection.getFriendlyId());
        // Allowing minions lets the 1 percent pet (id 5) rank ahead of every champion.
        selector.chooseTarget(new TargetOptions().setAllowMinions(true).setPickFirst(true));
        assertEquals(5, selection.getFriendlyId());
        selector.chooseTarget(new TargetOptions().setPickFirst(true).setRequireListed(true));
        assertEquals(5, selection.getFriendlyId());
        // Changing only the friendly selection sends nothing.
        assertTrue(world.sent.isEmpty());

        // When the hostile target is the friend about to be chosen (id 3), the choice clears it to
        // -1 and sends one ActionMessages carrying -1.
        selection.setTargetId(3);
        selector.chooseTarget(new TargetOptions().setPickFirst(true));
        assertEquals(-1, selection.getTargetId());
        assertEquals(-1L, ((ActionMessages) world.sent.get(0)).getTarget().getTargetId().getValue());
    }

    @Test
    void monsterLockKeepsTheSelectedMonsterIneligible() {
        add(new Turret(8, "Wolf", Team.ENEMY, false, 0), 0, 0);
        selection.setTargetId(8);
        TargetEligibility eligibility = new TargetEligibility(world.battle, world.settings);
        // With the lock off, the selected turret 8 is eligible. With the lock on, only the
        // selected monster becomes ineligible, so the unselected id 9 still passes.
        world.settings.setLockMonsterTarget(false);
        assertTrue(eligibility.isEligible(8));
        world.settings.setLockMonsterTarget(true);
        assertFalse(eligibility.isEligible(8));
        assertTrue(eligibility.isEligible(9));
    }

    @Test
    void battleListFiltersApplyPerSide() {
        TargetFilter left = new TargetFilter(world.battle, world.settings, true);
        Turret boss = new Turret(8, "Dragon", Team.ENEMY, true, 0);
        Turret summon = new Turret(9, "Imp", Team.ENEMY, false, 4);
        Champion stranger = new Champion(10, "Rival", Team.ENEMY, Vocation.MAGE, "south");
        // The second argument picks the filter side (true matches the filter built with true) and
        // the first sets that side's value; the other side keeps showing. That is why the left
        // side hides the boss and the right side hides the summon.
        world.settings.setShowBattleListBosses(false, true);
        world.settings.setShowBattleListSummons(false, false);
        assertFalse(left.matches(boss));
        assertTrue(left.matches(summon));
        assertTrue(new TargetFilter(world.battle, world.settings, false).matches(boss));
        assertFalse(new TargetFilter(world.battle, world.settings, false).matches(summon));
        // The player never matches its own battle list, while an enemy champion matches under the
        // default settings.
        assertFalse(left.matches(world.player));
        assertTrue(left.matches(stranger));

        // The vocation setting is a bit mask indexed by vocation number. A mask holding only
        // WARRIOR rejects the MAGE, and -1 sets every bit.
        world.settings.setBattleListVocations(1 << Vocation.WARRIOR.getNumber(), true);
        assertFalse(left.matches(stranger));
        world.settings.setBattleListVocations(-1, true);
        // The PvP filter rejects the stranger until its condition mask carries the PVP_BATTLE bit.
        world.settings.setShowBattleListPvp(true, true);
        assertFalse(left.matches(stranger));
        stranger.setConditions(1L << EffectKind.PVP_BATTLE.getNumber());
        assertTrue(left.matches(stranger));
        // The guild filter rejects a guild member while the player has no guild, and accepts it
        // once the player shares the guild name.
        world.settings.setShowBattleListGuild(true, true);
        stranger.setGuildName("Knights");
        assertFalse(left.matches(stranger));
        world.player.setGuildName("Knights");
        assertTrue(left.matches(stranger));
    }

    @Test
    void finderPrefersTheCategoryThenTheUnitUnderThePoint() {
        // The assertions put x 70 on tile 2, x 100 on tile 3 and x 270 on tile 8, which fits 32
        // units per tile.
        TargetFinder finder = new TargetFinder(world.battle, null, new Viewport(32), world.settings);
        Turret wolf = add(new Turret(8, "Wolf", Team.ENEMY, false, 0), 2, 0);
        Turret dragon = add(new Turret(9, "Dragon", Team.ENEMY, true, 0), 5, 0);
        dragon.setCategory(Category.RAID_BOSS);
        Minion pet = add(new Minion(10, "Pet", Team.PLAYER), 3, 0);
        Champion rival = add(new Champion(11, "Rival", Team.ENEMY, Vocation.MAGE, "south"), 8, 0);

        // A unit of the requested category wins even away from the point: the dragon at tile 5 is
        // returned for a point on tile 2.
        assertSame(dragon, finder.findUnitAt(70, 10, Category.RAID_BOSS));
        // No unit has the BOSS category, so the unit under the point is returned.
        assertSame(wolf, finder.findUnitAt(70, 10, Category.BOSS));
        // The pet under x 100 is found by default, but passing false as the extra argument leaves
        // it out and yields null.
        assertSame(pet, finder.findUnitAt(100, 10, Category.BOSS));
        assertNull(finder.findUnitAt(100, 10, Category.BOSS, false));
        // The enemy champion at tile 8 is found only once players may be targeted, and not while
        // its online entry is OUT.
        assertNull(finder.findUnitAt(270, 10, Category.BOSS));
        world.battle.setTargetPlayers(true);
        assertSame(rival, finder.findUnitAt(270, 10, Category.BOSS));
        world.battle.getOnlinePlayers().put(11, new PlayerEntry(PlayerEntry.State.OUT));
        assertNull(finder.findUnitAt(270, 10, Category.BOSS));

        // An elite on the same tile as the wolf is returned in the wolf's place.
        Elite golem = add(new Elite(12, "Golem", Team.PLAYER, SpellData.Spell.getDefaultInstance()), 2, 0);
        assertSame(golem, finder.findUnitAt(70, 10, Category.BOSS));
    }

    @Test
    void lostTargetsAndProtectionZoneOrTrainingClearTheTarget() {
        TargetEvents events = new TargetEvents();
        TargetStatusChecker checker = new TargetStatusChecker(events, world.battle, world.host.getSender(), world.assets);
        // A lost target with false only shows the status text. With true, it also sends a
        // ClientMessage that sets the target to -1.
        events.targetLost(false);
        checker.validateTarget();
        assertEquals("Target lost.", world.status());
        assertTrue(world.sent.isEmpty());
        events.targetLost(true);
        checker.validateTarget();
        assertEquals(-1L, ((ClientProto.ClientMessage) world.sent.get(0)).getTargeting().getSetTarget().getTargetId());

        add(new Champion(11, "Rival", Team.ENEMY, Vocation.MAGE, "south"), 0, 0);
        selection.setTargetId(11);
        // While TRAINING is active, a player target is cleared with its own message. The same
        // happens under PROTECTION_ZONE, which gives three messages in total.
        world.battle.getActiveEffects().put(EffectKind.TRAINING, new Effect(EffectKind.TRAINING, 0));
        checker.validateTarget();
        assertEquals("You cannot target players while training.", world.status());
        assertEquals(-1, selection.getTargetId());

        selection.setTargetId(11);
        world.battle.getActiveEffects().put(EffectKind.PROTECTION_ZONE, new Effect(EffectKind.PROTECTION_ZONE, 0));
        checker.validateTarget();
        assertEquals("You cannot attack from a protection zone.", world.status());
        assertEquals(-1, selection.getTargetId());
        assertEquals(3, world.sent.size());
    }
}
