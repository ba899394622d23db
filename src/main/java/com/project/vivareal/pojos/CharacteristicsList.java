/*
 * Builds the flat list of property characteristics offered for selection, grouped under four
 * section titles. The constructor appends a title entry and then one CharacteristicsModel per name
 * and value pair, read from paired string-array resources. The groups are added in order: leisure
 * and sport, comfort and services, security, and rooms. clearSelections unselects every entry,
 * titles included; list() builds a new instance and returns its list.
 */
package com.project.vivareal.pojos;

import android.content.Context;

import com.project.vivareal.core.R;

import java.util.ArrayList;

public class CharacteristicsList {
    /**
     * Title entries and selectable entries share this one list; titles come from the MODE
     * constructor and carry no value.
     */
    public ArrayList<CharacteristicsModel> mList;

    public CharacteristicsList(Context context) {
        mList = new ArrayList<>();

        mList.add(new CharacteristicsModel("Lazer e esporte", SelectItemBase.MODE.TITLE));

        final String[] listLeisureAndSport = context.getResources().getStringArray(R.array.characteristics_leisure_and_sport);
        final String[] listLeisureAndSportValues = context.getResources().getStringArray(R.array.characteristics_leisure_and_sport_value);

        // Names and values are read at the same index, so each values array needs at least as many
        // entries as its names array or this throws ArrayIndexOutOfBoundsException; extra values
        // are ignored. For example, 3 names and 3 values give 3 items after the title.
        for(int i = 0; i < listLeisureAndSport.length; i++) {
            mList.add(new CharacteristicsModel(listLeisureAndSport[i], listLeisureAndSportValues[i]));
        }

        mList.add(new CharacteristicsModel("Comodidades e serviços", SelectItemBase.MODE.TITLE));
        final String[] listComfortAndService = context.getResources().getStringArray(R.array.characteristics_services);
        final String[] listComfortAndServiceValues = context.getResources().getStringArray(R.array.characteristics_services_values);

        for(int i = 0; i < listComfortAndService.length; i++) {
            mList.add(new CharacteristicsModel(listComfortAndService[i], listComfortAndServiceValues[i]));
        }

        mList.add(new CharacteristicsModel("Segurança", SelectItemBase.MODE.TITLE));
        final String[] listSecurity = context.getResources().getStringArray(R.array.characteristics_security);
        final String[] listSecurityValues = context.getResources().getStringArray(R.array.characteristics_security_value);

        for(int i = 0; i < listSecurity.length; i++) {
           mList.add(new CharacteristicsModel(listSecurity[i], listSecurityValues[i]));
        }

        mList.add(new CharacteristicsModel("Cômodos", SelectItemBase.MODE.TITLE));
        final String[] listConvenient = context.getResources().getStringArray(R.array.characteristics_convenient);
        final String[] listConvenientValues = context.getResources().getStringArray(R.array.characteristics_convenient_value);

        for(int i = 0; i<listConvenient.length; i++) {
            mList.add(new CharacteristicsModel(listConvenient[i], listConvenientValues[i]));
        }
    }

    public void clearSelections() {
        // Iterates as SelectItemBase, so titles are reset the same way as items.
        for(SelectItemBase item : mList){
            item.setSelected(false);
        }
    }

    /**
     * Each call reads the resources again and returns a new list, so selections made on an earlier
     * list are not kept.
     */
    public static ArrayList<CharacteristicsModel> list(Context context) {
        return new CharacteristicsList(context).getCharacteristics();
    }

    public ArrayList<CharacteristicsModel> getCharacteristics() {
        return mList;
    }

    /**
     * Replaces the list reference; later clearSelections calls act on the new list.
     */
    public void setCharacteristics(ArrayList<CharacteristicsModel> mList) {
        this.mList = mList;
    }
}
