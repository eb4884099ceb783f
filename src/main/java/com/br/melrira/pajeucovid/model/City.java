/*
 * Holds one city's data and also acts as a Groupie list item that draws it into the city_item
 * layout. Objects come from the five-argument constructor, which CityDAO uses when reading rows,
 * or from the name-and-logo constructor. Neither constructor sets phones or email, so objects
 * built by either one have those fields null.
 */
package com.br.melrira.pajeucovid.model;

import android.widget.TextView;

import com.br.melrira.pajeucovid.R;
import com.br.melrira.pajeucovid.util.MyFormatter;
import com.squareup.picasso.Picasso;
import com.xwray.groupie.Item;
import com.xwray.groupie.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class City extends Item<ViewHolder> {

    private String name;
    private String _id;
    private String site;
    private int population;
    private String logo;
    private List<Phone> phones;
    private String email;


    /**
     * Leaves _id, site, email and phones null and population 0, so bind shows an empty site and a
     * population of 0.
     */
    public City(String name, String logo) {
        this.name = name;
        this.logo = logo;
    }

    public City(String _id, String name, String site, String logo, int population) {
        this._id = _id;
        this.name = name;
        this.site = site;
        this.logo = logo;
        this.population = population;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public String getSite() {
        return site;
    }

    public String getEmail() {
        return email;
    }

    public int getPopulation() {
        return population;
    }

    public String getLogo() {
        return logo;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Groupie calls this for each row. It looks up the city_item views by id and fills them with
     * the name, the site, the population formatted by MyFormatter behind the prefix Pop.:, and the
     * logo loaded by Picasso.
     */
    @Override
    public void bind(ViewHolder viewHolder, int position) {

        TextView mTextViewNome = viewHolder.itemView.findViewById(R.id.text_view_nome);
        TextView mTextViewSite = viewHolder.itemView.findViewById(R.id.text_view_site);
        TextView mTextViewPopulation = viewHolder.itemView.findViewById(R.id.text_view_population);
        CircleImageView mImageViewLogo = viewHolder.itemView.findViewById(R.id.iv_act_city_logo);


        mTextViewNome.setText(name);
        mTextViewSite.setText(site);
        mTextViewPopulation.setText("Pop.: " +new MyFormatter().formatInteger(population));
        Picasso.get().load(logo).into(mImageViewLogo);

    }

    /**
     * Groupie inflates this layout for the item, so every view id that bind looks up must exist in
     * it.
     */
    @Override
    public int getLayout() {
        return R.layout.city_item;
    }
}
