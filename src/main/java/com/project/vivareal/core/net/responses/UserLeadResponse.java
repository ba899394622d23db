package com.project.vivareal.core.net.responses;

import com.project.vivareal.pojos.UserLead;

import java.util.List;

public class UserLeadResponse {

    public List<UserLead> items;

    public List<UserLead> getItems() {
        return items;
    }

    public void setItems(List<UserLead> items) {
        this.items = items;
    }
}
