/*
 * Shows a list of contacts in a RecyclerView, one row_contact row per entry with the name as title
 * and the number as description, and gives the first letter of a row's name as fast-scroll bubble
 * text. The constructor keeps the list it is given rather than a copy, so the item count and bound
 * rows follow whatever that list holds when the RecyclerView asks.
 */
package com.selravo.simcardinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravo.simcardinfo.R;
import com.selravo.simcardinfo.model.Contact;
import com.selravo.simcardinfo.views.BubbleTextGetter;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> implements BubbleTextGetter {

    private List<Contact> list;
    private Context context;

    public ContactAdapter(Context context, List<Contact> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        Contact contact = list.get(position);
        holder.title.setText(contact.name);
        holder.description.setText(contact.number);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_contact, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // An empty list, a null contact, or a null or empty name all give ""; for a contact named
        // "Alice" the bubble shows "A".
        if (list.size() > 0) {
            Contact contact = list.get(pos);
            if (contact != null && contact.name != null && contact.name.length() > 0) {
                return Character.toString(contact.name.charAt(0));
            }
        }

        return "";
    }
}
