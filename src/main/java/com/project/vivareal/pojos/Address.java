package com.project.vivareal.pojos;

/** The address block of a listing or publisher in the listing API's answers (Gson). */
public class Address {

    public String city;
    public String country;
    public String neighborhood;
    public String state;
    public String street;
    public String streetNumber;
    public String zone;
    public String zipCode;
}
