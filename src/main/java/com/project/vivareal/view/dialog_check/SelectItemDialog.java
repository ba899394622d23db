/*
 * DialogFragment showing a titled list of selectable items with an OK button. newInstance stores
 * the title and a parcelable item list in the arguments, onCreate reads them back, and
 * onCreateDialog binds the list to a SelectItemAdapter inside an AlertDialog. Toggling a row
 * updates the item objects themselves, so OK hands the listener the full list with each entry's
 * current selected flag, not only the chosen entries.
 */
package com.project.vivareal.view.dialog_check;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.R;
import com.project.vivareal.pojos.SelectItemBase;
import com.project.vivareal.view.dialog_check.adapter.SelectItemAdapter;

import java.util.ArrayList;

public class SelectItemDialog extends DialogFragment {

    public ArrayList<? super SelectItemBase> items;
    public String title;

    public SelectItemAdapter adapter;
    public OnPositiveButtonClickListener positiveListener;

    public static SelectItemDialog newInstance(final String title, final ArrayList items, OnPositiveButtonClickListener listener) {
        SelectItemDialog dialog = new SelectItemDialog();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("extraItems", items);
        extras.putString("extraTitle", title);
        dialog.setArguments(extras);
        // The listener is kept only in a field, not in the arguments, so a fragment rebuilt from
        // its arguments has no listener until one is set again.
        dialog.setOnPositiveButtonClickListener(listener);
        return dialog;
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();


        if (extras != null) {
            title = extras.getString("extraTitle");
            if (extras.containsKey("extraItems")) {
                // Items stay null when the key is absent; onCreateDialog then skips the title and
                // list and shows only the OK button.
                items = (ArrayList) extras.get("extraItems");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.property_dialog_fragment, null);

        Context context = getContext();
        if (items != null) {
            TextView txtTitle = view.findViewById(com.project.vivareal.propertyDetails.R.id.txt_title);
            txtTitle.setText(title);

            adapter = new SelectItemAdapter();
            // The adapter copies the element references into its own list, so selection changes
            // land on the same objects that items holds.
            adapter.setItems(items);

            RecyclerView recyclerView = view.findViewById(com.project.vivareal.propertyDetails.R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setView(view);
        builder.setPositiveButton(R.string.label_ok, (dialog, which) -> {
            if (positiveListener != null) {
                positiveListener.onPositiveButtonClick(items);
            }
        });

        return builder.create();
    }

    public interface OnPositiveButtonClickListener<T extends SelectItemBase> {
        public void onPositiveButtonClick(ArrayList<T> selectedItems);
    }
}
