/*
 * Shared stateless Action that does nothing, passed where a completion callback is required but
 * ignored.
 */
package com.lanrenor.mediatoolkit.main;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
