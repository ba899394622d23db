/*
 * Property kinds, each with a Portuguese label, a property type code, a URL slug and a commercial
 * flag. Lookups go by constant name (contains) or by code (getUnityTypeByPropertyId), and a fixed
 * subset is offered for developments.
 */
package com.project.vivareal.core.enums;

public enum UnityType {
    APARTMENT("Apartamento", PropertyTypeId.APART.name(), "apartamento", false),
    HOME("Casa", PropertyTypeId.HOME.name(), "casa", false),
    COUNTRY_HOUSE("Chácara", PropertyTypeId.FINCA.name(), "chacara", false),
    CONDOMINIUM("Casa de condomínio", PropertyTypeId.CONDO.name(), "condominio", false),
    FLAT("Flat", PropertyTypeId.FLAT.name(), "flat", false),
    RESIDENTIAL_ALLOTMENT_LAND("Terreno / Lote residencial", PropertyTypeId.LOTE.name(), "lote-terreno", false),
    TWO_STORY_HOUSE("Sobrado", PropertyTypeId.SOBRADO.name(), "sobrado", false),
    PENTHOUSE("Cobertura", PropertyTypeId.COBERTURA.name(), "cobertura", false),
    KITNET("Kitnet", PropertyTypeId.KITNET.name(), "kitnet", false),
    RESIDENTIAL_BUILDING("Edifício residencial", PropertyTypeId.EDIRES.name(), "edificio-residencial", false),

    CLINIC("Consultório", PropertyTypeId.CONSULTORIO.name(), "consultorio", true),
    COMMERCIAL_BUILDING("Prédio comercial", "COMMERCIAL_BUILDING", "predio-comercial", true),
    BUILDING("Prédio comercial", "BUILDING", "predio-comercial", true),
    OFFICE("Sala comercial", PropertyTypeId.OFFICE.name(), "sala-comercial", true),
    FARM("Fazenda", PropertyTypeId.AGRI.name(), "granja", true),
    SHED_DEPOSIT_WAREHOUSE("Galpão/Depósito/Armazém", PropertyTypeId.BODEGA.name(), "galpao", true),
    COMMERCIAL_PROPERTY("Imóvel comercial", PropertyTypeId.EDICOM.name(), "imovel-comercial", true),
    STORE("Loja", PropertyTypeId.LOCAL.name(), "loja", true),
    COMMERCIAL_ALLOTMENT_LAND("Terreno / Lote comercial", PropertyTypeId.LOTE.name(), "lote-terreno_comercial", true),
    ALLOTMENT_LAND("Terreno / Lote comercial", PropertyTypeId.LOTE.name(), "lote-terreno_comercial", true),
    BUSINESS("Ponto comercial", PropertyTypeId.BUSINESS.name(), "ponto-comercial", true);


    /**
     * Label shown to users and returned by toString; COMMERCIAL_BUILDING and BUILDING share the
     * same label and slug.
     */
    public String description;
    /**
     * Mostly a PropertyTypeId name, but COMMERCIAL_BUILDING and BUILDING use their own strings,
     * and LOTE is shared by three constants.
     */
    public String propertyTypeId;
    public String url;
    public boolean isCommercialProperty;


    UnityType(String description, String typeId, String url, boolean isCommercialProperty) {
        this.description = description;
        this.propertyTypeId = typeId;
        this.url = url;
        this.isCommercialProperty = isCommercialProperty;
    }

    /**
     * Compares against constant names, not codes or labels, and is case-sensitive; null returns
     * false.
     */
    public static boolean contains(String unityTypes) {
        UnityType[] types = UnityType.values();
        for (UnityType type : types) {
            if (type.name().equals(unityTypes)) {
                return true;
            }
        }
        return false;
    }

    public static UnityType getUnityTypeByPropertyId(String propertyId) {

        // Returns the first match in declaration order, so "LOTE" always yields
        // RESIDENTIAL_ALLOTMENT_LAND, never the two commercial lot constants.
        for (UnityType unityType : UnityType.values()) {
            if (unityType.propertyTypeId.equals(propertyId)) {
                return unityType;
            }
        }

        // Codes with no constant of their own are mapped by hand before the fallback.
        if("HOTEL_PROJECT".equals(propertyId)) return FLAT;
        if("SHOPPING_MALL".equals(propertyId)) return BUSINESS;

        // Null or any other unmatched code lands here; "APARTMENT" itself does too, since
        // APARTMENT's code is "APART".
        return APARTMENT;
    }

    @Override
    public String toString() {
        return description;
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting others.
     */
    public static UnityType[] valuesForDevelopments() {
        return new UnityType[] {APARTMENT, BUSINESS, CONDOMINIUM, FLAT, COMMERCIAL_BUILDING};
    }
}
