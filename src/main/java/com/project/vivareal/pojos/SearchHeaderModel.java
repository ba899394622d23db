/*
 * Data-binding model holding a header title set at construction.
 */
package com.project.vivareal.pojos;

import androidx.databinding.BaseObservable;

public class SearchHeaderModel extends BaseObservable {

    public String title;

    public SearchHeaderModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
