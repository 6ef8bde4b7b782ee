/*
 * Stand-in for DBFlow 4's Kotlin query extensions (not served by any registry here), with only the
 * functions the app calls.
 */
@file:JvmName("QueryExtensionsKt")

package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import kotlin.reflect.KClass

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

infix fun <T : Any, J : Any> From<T>.innerJoin(joinTable: KClass<J>): Join<T> = innerJoin(joinTable.java)

infix fun <T : Any> Join<T>.on(operator: SQLOperator): From<T> = on(operator)

infix fun <T : Any> From<T>.where(operator: SQLOperator): Where<T> = where(operator)

infix fun <T : Any> Where<T>.limit(limit: Int): Where<T> = limit(limit)

infix fun <T : Any> Where<T>.offset(offset: Int): Where<T> = offset(offset)

infix fun <T : Any> Where<T>.orderBy(orderBy: OrderBy): Where<T> = orderBy(orderBy)
