/*
 * Describes one tip with an id, a title, body text and a drawable resource id. It is shown as a
 * Groupie item in the dica_item layout, with the title and a circular image. getId returns the
 * tip's own id to Groupie, and a Parcel constructor reads the four fields back in a fixed order.
 */
package com.br.melrira.pajeucovid.model;

import android.os.Parcel;
import android.widget.TextView;

import com.br.melrira.pajeucovid.R;
import com.xwray.groupie.Item;
import com.xwray.groupie.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

public class Tip extends Item<ViewHolder> implements Serializable {

  private final long id;
  private final String title;
  private final String body;
  private final int image;

  public Tip(long id, String title, String body, int image) {
    this.id = id;
    this.title = title;
    this.body = body;
    this.image = image;
  }

  /**
   * Groupie uses this id to tell items apart, so two tips with the same id count as the same item.
   */
  @Override
  public long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public int getImage() {
    return image;
  }

  /**
   * Reads the fields in the order they must have been written: the long id, two strings for title
   * and body, then the int image.
   */
  protected Tip(Parcel in) {
    id = in.readLong();
    title = in.readString();
    body = in.readString();
    image = in.readInt();
  }

  /**
   * Binds only the title and the image; the body is not shown in the row.
   */
  @Override
  public void bind(ViewHolder viewHolder, int position) {

    TextView mTextViewTitle = viewHolder.itemView.findViewById(R.id.text_view_titlo);
    CircleImageView mImageViewTip = viewHolder.itemView.findViewById(R.id.iv_dica);

    mTextViewTitle.setText(title);
    mImageViewTip.setImageResource(image);
  }

  @Override
  public int getLayout() {
    return R.layout.dica_item;
  }
}
