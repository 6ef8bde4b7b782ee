/*
 * Shared singleton helpers: one wraps ContactsLoader in an RxJava Observable, and the other marks
 * matches of a query inside a text as bold spans through Highlighter.
 */
package com.lanrenor.mediatoolkit.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.lanrenor.mediatoolkit.model.Contact;

import io.reactivex.Observable;

import java.util.List;

import text.span.highlight.Highlighter;

public final class ContactsUtils {
    public static final ContactsUtils instance = new ContactsUtils();

    private ContactsUtils() {
    }

    public final Observable<List<Contact>> fetchContacts(Context baseContext) {
        // fromCallable defers the contact queries until subscription and runs them on the
        // subscriber's scheduler. Each new subscription queries the contacts again.
        Observable<List<Contact>> contacts = Observable.fromCallable(new ContactsLoader<>(baseContext));
        return contacts;
    }

    public final Spanned highlightText(String text, String query) {
        // A new StyleSpan is created on every call.
        return Highlighter.instance.highlight(text, query, new StyleSpan(Typeface.BOLD));
    }
}
