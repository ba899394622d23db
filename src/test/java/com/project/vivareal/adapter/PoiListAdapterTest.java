/*
 * Tests the points-of-interest flow on Robolectric. The naming dialog saves a place into the
 * Koin-provided repository only when the typed name is long enough, and the list adapter then
 * shows each place with its distance from a property. poi() builds a place from an id and a
 * coordinate. name() drives the dialog end to end on a bare host activity, idling the main looper
 * after showing it and after pressing add. Within a test, a place added directly and one added
 * through the dialog end up in the same repository list.
 */
package com.project.vivareal.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.project.vivareal.R;
import com.project.vivareal.core.data.PoiRepository;
import com.project.vivareal.fragment.AddPoiDialogFragment;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.UserPOI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiListAdapterTest {

    /**
     * The id also serves as the name; the adapter's distances map is keyed by this id, as the
     * final lookups by "Escola" and "work" show.
     */
    private static UserPOI poi(String id, LatLng at) {
        UserPOI poi = new UserPOI();
        poi.setPlaceId(id);
        poi.setName(id);
        poi.setLatitude(at.latitude);
        poi.setLongitude(at.longitude);
        return poi;
    }

    /** Shows the naming dialog for the place, types the name and presses "add". */
    private static void name(AppCompatActivity host, UserPOI poi, String name) {
        // The second argument is passed as the position; this listener ignores it and adds the
        // named place to the repository.
        AddPoiDialogFragment dialog = AddPoiDialogFragment.newInstance(poi, 0);
        dialog.setListener((named, position) -> KoinJavaComponent.get(PoiRepository.class).add(named));
        dialog.show(host.getSupportFragmentManager(), "poi");
        // Idling after show lets the fragment create its dialog, so getDialog() returns it below.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((EditText) shown.findViewById(R.id.poi_name)).setText(name);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNamedPlaceIsSavedAndListedNearestFirstWithItsDistance() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LatLng home = new LatLng(-23.561, -46.684);
        PoiRepository repository = KoinJavaComponent.get(PoiRepository.class);
        // Escola sits 5000 m east (heading 90) of home and is added straight to the repository,
        // bypassing the dialog.
        repository.add(poi("Escola", SphericalUtil.computeOffset(home, 5000, 90)));

        // A one-letter name is rejected, so the dialog adds nothing and only Escola is stored.
        name(host, poi("work", SphericalUtil.computeOffset(home, 1200, 0)), "T");
        assertEquals(1, repository.list().size());
        // The same place with a valid name is stored 1200 m due north of home, giving two places.
        name(host, poi("work", SphericalUtil.computeOffset(home, 1200, 0)), "Trabalho");

        Property property = new Property();
        property.setLatitude(home.latitude);
        property.setLongitude(home.longitude);
        // The adapter measures distances from this property, which sits exactly at home.
        PoiListAdapter adapter = new PoiListAdapter(property);
        adapter.setPois(repository.list());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The row is created and bound by hand on an unattached RecyclerView, so no layout pass is
        // needed.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Row 0 is Trabalho because, at 1200 m, it is nearer than Escola at 5000 m.
        assertEquals("Trabalho", ((TextView) row.itemView.findViewById(R.id.poi_name_textview)).getText().toString());
        // 1200 m is shown as 1.2, with the unit km on its own view.
        assertEquals("1.2", ((TextView) row.itemView.findViewById(R.id.distance_textview)).getText().toString());
        assertEquals("km", ((TextView) row.itemView.findViewById(R.id.unit_textview)).getText().toString());
        assertTrue(adapter.distances.get("Escola") > adapter.distances.get("work"));
    }

    @Test
    public void aTooShortNameKeepsTheDialogOpenWithItsError() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddPoiDialogFragment dialog = AddPoiDialogFragment.newInstance(poi("work", new LatLng(-23.561, -46.684)), 0);
        dialog.setListener((named, position) -> { });
        dialog.show(host.getSupportFragmentManager(), "poi");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        EditText name = shown.findViewById(R.id.poi_name);
        name.setText("T");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A rejected name keeps the dialog open and puts the error on the text field itself.
        assertTrue(shown.isShowing());
        assertEquals(host.getString(R.string.error_invalid_name), String.valueOf(name.getError()));
    }
}
