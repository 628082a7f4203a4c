/*
 * Holds one unit's battle state. Id, name and team are fixed at construction, while category,
 * health, position and condition bits change through setters. getCreatureId combines the id with
 * the current position.
 */
package app.units;

import app.map.Tiles;
import app.util.Language;
import com.badlogic.gdx.graphics.Color;
import creature.Creatures;
import app.data.MonsterData.Monster.Category;
import teams.TeamProto.TeamData.Team;

/**
 * A unit on the battle map, as the server describes it.
 */
public class BattleUnit {
    private final long id;
    private final String name;
    private final Team team;
    /**
     * NORMAL until setCategory is called.
     */
    private Category category = Category.NORMAL;
    /**
     * Both health values stay 0 until setHealth, which sets them together as a pair.
     */
    private int health;
    private int maxHealth;
    /**
     * Starts as the message's default instance rather than null, so getCreatureId always has a
     * position to set.
     */
    private Tiles.Position position = Tiles.Position.getDefaultInstance();
    private long conditions;

    public BattleUnit(long id, String name, Team team) {
        this.id = id;
        this.name = name;
        this.team = team;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName(Language language) {
        return name;
    }

    /**
     * Enemies' names show orange, everyone else's white.
     */
    public Color getNameColor() {
        return team == Team.ENEMY ? Color.ORANGE : Color.WHITE;
    }

    /**
     * The effects on the unit, one bit per effect kind number (see StatusChecks).
     */
    public long getConditions() {
        return conditions;
    }

    public void setConditions(long conditions) {
        this.conditions = conditions;
    }

    public Creatures.Id getCreatureId() {
        // Built fresh on each call, so it carries the position at that moment; moving the unit
        // changes the id returned.
        return Creatures.Id.newBuilder().setUnitId(id).setPosition(position).build();
    }

    public Team getTeam() {
        return team;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(int health, int maxHealth) {
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public Tiles.Position getPosition() {
        return position;
    }

    public void setPosition(Tiles.Position position) {
        this.position = position;
    }
}
