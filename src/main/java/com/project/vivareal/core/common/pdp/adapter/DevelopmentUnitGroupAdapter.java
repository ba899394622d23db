package com.project.vivareal.core.common.pdp.adapter;

import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterCommon;

import java.util.List;

/** A group of a development's unit types, as the unit pager shows them. */
public abstract class DevelopmentUnitGroupAdapter {

    public abstract List<DevelopmentUnitTypeResourceAdapterCommon> getUnitTypeResources();
}
