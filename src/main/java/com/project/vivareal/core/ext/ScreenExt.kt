/*
 * Maps screens to analytics page categories: only result, filter and onboarding have their own
 * category, and every other screen maps to NONE.
 */
package com.project.vivareal.core.ext

import com.jalderex.madmetrics.model.common.PageCategory
import com.project.vivareal.core.enums.Screen

fun Screen.toPageCategory(): PageCategory =
  when (this) {
    Screen.RESULT_PAGE -> PageCategory.RESULT_PAGE
    Screen.FILTER -> PageCategory.FILTER_PAGE
    Screen.ONBOARDING -> PageCategory.ONBOARDING_PAGE
    else -> PageCategory.NONE
  }
