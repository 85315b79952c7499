package com.selravo.simcardinfo.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravo.simcardinfo.R;

/**
 * One row_contact row: the contact's name as title, its number as description.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView description;

    public ContactViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
    }
}
