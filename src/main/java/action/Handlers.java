/*
 * Turns an ActionHandler into a Listener by passing on its handle method.
 */
package action;

import widget.Listener;

public class Handlers {
    public static Listener wrap(ActionHandler handler) {
        return new Listener(handler::handle);
    }
}
