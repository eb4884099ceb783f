// Stand-in for Groupie (com.xwray.groupie) Item: one RecyclerView row that names its layout and
// binds its data into that layout. Fieldless, so Gson (which may skip constructors) and Java
// serialization of subclasses are unaffected.
package com.xwray.groupie;

public abstract class Item<VH extends ViewHolder> {

    public Item() {
    }

    public abstract void bind(VH viewHolder, int position);

    public abstract int getLayout();

    /** Identity-based unless a subclass gives its own id; needs no constructor-set state. */
    public long getId() {
        return System.identityHashCode(this);
    }
}
