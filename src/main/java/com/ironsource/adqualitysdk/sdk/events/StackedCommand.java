/*
 * A BaseTask that calls its CommandHandler with the stored session, callback context and argument
 * list, placing itself temporarily at list position 0.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

final class StackedCommand extends BaseTask {
    private List args;
    private CommandHandler handler;
    private CommandDispatcher outer;
    private Session2 context;
    private CallbackContext invoker;

    StackedCommand(CommandDispatcher outer, List args, CommandHandler handler, Session2 context, CallbackContext invoker) {
        this.outer = outer;
        this.args = args;
        this.handler = handler;
        this.context = context;
        this.invoker = invoker;
    }

    @Override
    public final void run() {
        // The stored list is mutated directly; if handle throws, this entry stays at position 0.
        args.add(0, this);
        this.handler.handle(this.context, this.invoker, this.args);
        args.remove(0);
    }
}
