/*
 * Accepts an InvocationResult when the matcher of the stored ResultSource matches it against the
 * stored session, callback context and argument list. ReflectiveCaller.dispatch builds one of
 * these per call and passes it to ResultSource.filter.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

final class ResultFilter implements ResultPredicate {
    private ReflectiveCaller owner;
    private ResultSource source;
    private Session session;
    private CallbackContext context;
    private List args;

    ResultFilter(ReflectiveCaller owner, ResultSource resultSource, Session session, CallbackContext cb,
                 List args) {
        this.owner = owner;
        this.source = resultSource;
        this.session = session;
        this.context = cb;
        this.args = args;
    }

    @Override
    public final boolean test(InvocationResult result) {
        return source.getMatcher().matches(result, session, context, args);
    }
}
