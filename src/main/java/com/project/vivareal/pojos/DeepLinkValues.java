/*
 * Holds two URL strings and a validity flag, with plain getters and setters and no parsing or
 * checks of its own.
 */
package com.project.vivareal.pojos;

/**
 * Classe que contém os dados que um Deep link pode incluir
 */
public class DeepLinkValues {
    public String urlClear;
    public String urlGA;
    /**
     * Starts false and changes only through setValid; no URL setter updates it.
     */
    public boolean valid = false;

    public String getUrlClear() {
        return urlClear;
    }

    public String getUrlGA() {
        return urlGA;
    }

    public boolean isValid() {
        return valid;
    }

    public void setUrlClear(String urlClear) {
        this.urlClear = urlClear;
    }

    public void setUrlGA(String urlGA) {
        this.urlGA = urlGA;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
