package com.project.vivareal.pojos;

import java.util.List;

/** The contact block of a listing in the listing API's answers (Gson). */
public class Contact {

    public List<String> emails;
    public List<String> phones;
    public String chat;
}
