package com.project.vivareal.core.common;

import com.project.vivareal.pojos.SearchLocation;

/** Listeners of the rows of the location search box. */
public interface SearchListener {

    interface ClickListener {
        void onClick(SearchLocation searchLocation);
    }

    interface DeleteListener {
        void onClick(SearchLocation searchLocation);
    }
}
