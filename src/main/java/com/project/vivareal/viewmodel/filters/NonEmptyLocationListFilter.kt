/*
 * RxJava function that drops groups whose locationList is empty, keeping the remaining groups in
 * order.
 */
package com.project.vivareal.viewmodel.filters

import com.project.vivareal.pojos.SearchLocationList

import io.reactivex.functions.Function

object NonEmptyLocationListFilter : Function<List<SearchLocationList>, List<SearchLocationList>> {
    override fun apply(groups: List<SearchLocationList>): List<SearchLocationList> =
        groups.filter { it.locationList.isNotEmpty() }
}
