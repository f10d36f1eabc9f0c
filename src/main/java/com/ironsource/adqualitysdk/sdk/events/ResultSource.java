/*
 * filter narrows a source by a ResultPredicate into a FilteredSource, which Dispatcher.findFirst
 * searches. getMatcher supplies the ResultMatcher. ResultSet is the subclass built from a list of
 * candidates.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

/**
 * Where the script looks for values by reflection. How it filters and matches is not in the
 * source, so that throws.
 */
class ResultSource {

    FilteredSource filter(ResultPredicate predicate) {
        throw new UnsupportedOperationException();
    }

    ResultMatcher getMatcher() {
        throw new UnsupportedOperationException();
    }

    // Holds a list of candidates and a count.
    static final class ResultSet extends ResultSource {
        private final List list;
        private final int count;

        /**
         * The list is stored as given, not copied, so later changes the caller makes to it show
         * through.
         */
        ResultSet(List list, int count) {
            this.list = list;
            this.count = count;
        }
    }
}
