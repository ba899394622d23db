package com.project.vivareal.core.mainlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.project.vivareal.core.R;
import com.project.vivareal.core.adapters.PropertyListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

public class MainListFragmentTest extends ServerTest {

    public static class Host extends AppCompatActivity implements MainListFragment.MainListFragmentListeners {
        @Override
        public void onFilterClicked(String source) {
        }
    }

    @Test
    public void showsTheServersListingsForTheFilterAndLoadsPage2OnScroll() {
        get(SaveFilterParamsInteractor.class).execute(new FilterParams.Builder("SALE").build());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MainListFragment fragment = new MainListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        PropertyListAdapter adapter = (PropertyListAdapter) list.getAdapter();
        await(() -> adapter.getPropertyList().size() == 35);
        System.out.println("count " + adapter.getItemCount() + " listings " + adapter.getListingsCount());
        list.scrollBy(0, 100000);
        await(() -> adapter.getPropertyList().size() == 39);
    }

    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
