/*
 * Property type codes; UnityType stores their names as its propertyTypeId strings.
 */
package com.project.vivareal.core.enums;

public enum PropertyTypeId {
    APART, APARTMENT, HOME, SOBRADO, CONDO, LOTE, COBERTURA, KITNET, AGRI, BODEGA, BUSINESS, CONSULTORIO,
    DUPLEX, EDICOM, EDIRES, FINCA, FLAT, LOCAL, OFFICE

}
