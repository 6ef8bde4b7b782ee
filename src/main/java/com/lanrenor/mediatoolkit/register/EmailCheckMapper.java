/*
 * Serves as a flatMapMaybe step that passes a signup check response through when it is allowed.
 * Otherwise it turns the response into an error, which ends the chain before any later step runs.
 */
package com.lanrenor.mediatoolkit.register;

import com.lanrenor.mediatoolkit.model.api.CheckSignupResponse;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

final class EmailCheckMapper<T, R> implements Function<CheckSignupResponse, MaybeSource<? extends CheckSignupResponse>> {
	/**
	 * A single shared instance, since the mapper holds no state.
	 */
	public static final com.lanrenor.mediatoolkit.register.EmailCheckMapper INSTANCE = new com.lanrenor.mediatoolkit.register.EmailCheckMapper();

	@Override
	public final MaybeSource<? extends CheckSignupResponse> apply(CheckSignupResponse it) {
		return it.getAllowed() ? Maybe.just(it) : Maybe.error(new Throwable("Email not allowed."));
	}

	EmailCheckMapper() {
	}
}
