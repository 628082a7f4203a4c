/*
 * Fluent set of switches that HealTargetSelector reads when choosing a friendly target. The
 * defaults are a least-health sort order and a filter mask of Flags.ALL. pickFirst, requireListed,
 * allowMinions and allowStructures start false, so minions and turrets are excluded until enabled.
 * Each setter returns this so calls can be chained.
 */
package app.battle;

import app.settings.Flags;
import proto.TargetingData.TargetPriority;

public class TargetOptions {
    /**
     * When true, the first sorted candidate is taken instead of cycling past the current friendly
     * target.
     */
    private boolean pickFirst;
    /**
     * When true, only units whose id is in the party member list qualify.
     */
    private boolean requireListed;
    private TargetPriority sortOrder;
    private boolean allowMinions;
    private boolean allowStructures;
    /**
     * Bit mask tested against a champion's vocation; other units ignore it.
     */
    private int filterMask;

    public TargetOptions() {
        this.sortOrder = TargetPriority.FRIEND_WITH_LEAST_HEALTH;
        this.filterMask = Flags.ALL;
    }

    public boolean getPickFirst() {
        return this.pickFirst;
    }

    public boolean getRequireListed() {
        return this.requireListed;
    }

    public TargetPriority getSortOrder() {
        return this.sortOrder;
    }

    public boolean getAllowMinions() {
        return this.allowMinions;
    }

    public boolean getAllowStructures() {
        return this.allowStructures;
    }

    public int getFilterMask() {
        return this.filterMask;
    }

    public TargetOptions setPickFirst(boolean value) {
        this.pickFirst = value;
        return this;
    }

    public TargetOptions setRequireListed(boolean value) {
        this.requireListed = value;
        return this;
    }

    public TargetOptions setSortOrder(TargetPriority value) {
        this.sortOrder = value;
        return this;
    }

    public TargetOptions setAllowMinions(boolean value) {
        this.allowMinions = value;
        return this;
    }

    public TargetOptions setAllowStructures(boolean value) {
        this.allowStructures = value;
        return this;
    }

    public TargetOptions setFilterMask(int value) {
        this.filterMask = value;
        return this;
    }
}
