package app.screen;

import app.assets.AssetStore;
import app.network.ActionSender;
import app.state.BattleState;

/**
 * What the client's screens and panels share: the battle state, the assets, the way to the
 * server and the task queue.
 */
public class ScreenHost {
    private final BattleState battleState;
    private final AssetStore assets;
    private final ActionSender sender;
    private final TaskQueue taskQueue = new TaskQueue();

    public ScreenHost(BattleState battleState, AssetStore assets, ActionSender sender) {
        this.battleState = battleState;
        this.assets = assets;
        this.sender = sender;
    }

    public BattleState getBattleState() {
        return battleState;
    }

    public AssetStore getAssets() {
        return assets;
    }

    public ActionSender getSender() {
        return sender;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }
}
