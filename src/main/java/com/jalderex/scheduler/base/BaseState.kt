package com.jalderex.scheduler.base

/**
 * Base class of the screens' sealed states, which the view models post and the screens render.
 */
abstract class BaseState
