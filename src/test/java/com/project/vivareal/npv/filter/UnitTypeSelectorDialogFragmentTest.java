/*
 * Opens the unit type selector dialog in a bare activity, waits for the rule list it loads from
 * the server, checks one row and confirms. The rows read back must group the rules under their
 * usage types in server order, and the selectedRules LiveData must hand on only the checked rule.
 * Two helpers walk the dialog's view tree: find returns its RecyclerView and texts collects every
 * TextView's text in tree order.
 */
package com.project.vivareal.npv.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterRule;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class UnitTypeSelectorDialogFragmentTest extends ServerTest {

    @Test
    public void theServersRulesAreListedByUsageTypeAndTheCheckedOnesHandedOn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UnitTypeSelectorDialogFragment selector = new UnitTypeSelectorDialogFragment();
        List<FilterRule> chosen = new ArrayList<>();
        // Each value the LiveData emits is appended, so the size check later shows that exactly
        // one rule was handed on.
        selector.getSelectedRules().observe(host, chosen::addAll);
        selector.show(host.getSupportFragmentManager(), "UnitTypeSelectorDialogFragment");
        // show commits the fragment transaction asynchronously; running the main looper makes the
        // dialog exist before getDialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) selector.getDialog();
        // Loja is the last row expected, so once its text appears the whole list has loaded.
        await(() -> texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("Loja"));

        List<String> rows = texts(find(dialog.getWindow().getDecorView()), new ArrayList<>());
        // Headers and rules share one list: Residencial and Comercial head their groups, and each
        // group's rules follow in order.
        assertEquals(List.of("Residencial", "Apartamento", "Casa", "Comercial", "Sala comercial", "Loja"), rows);
        RecyclerView list = find(dialog.getWindow().getDecorView());
        ((CheckBox) list.getChildAt(2).findViewById(com.project.vivareal.R.id.cbUnitType)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Casa", chosen.get(0).getName());
        assertEquals(1, chosen.size());
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under view, or null when there
     * is none; a view that is not a ViewGroup has no children to visit.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pre-order walk that appends the text of each TextView to out and returns the same list, so
     * calls can be chained on a fresh list.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
