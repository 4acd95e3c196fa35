/*
 * Adapter that shows a list of CalismaPlaniAnaModel plans, one gun_baslat_item_layout row per
 * plan, with six text fields filled from each plan's getters. It keeps a reference to the caller's
 * list rather than a copy, so changes to that list show up once the view is told the data changed.
 */
package com.fennedex.araclar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennedex.R;
import com.fennedex.model.CalismaPlaniAnaModel;

import java.util.ArrayList;

public class PlanListesiBase extends BaseAdapter{

    /**
     * getCount, getItem, getItemId and getView all read this list directly by position.
     */
    ArrayList<CalismaPlaniAnaModel> calismaPlari; //Plan Ana listesi
    Context context;

    public PlanListesiBase(ArrayList<CalismaPlaniAnaModel> planlar,Context con)
    {
        calismaPlari = planlar;
        context = con;
    }
    @Override
    public int getCount()
    {
        return calismaPlari.size();
    }

    @Override
    public Object getItem(int position)
    {
        return calismaPlari.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the model's ID, so item clicks get that value as the id argument instead
        // of the position.
        return calismaPlari.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused and only its texts are replaced; a new row is inflated only
        // when none is offered.
        if (convertView == null)
        {
            convertView = vi.inflate(R.layout.gun_baslat_item_layout, null);
        }
            TextView txtGrupAdi = (TextView) convertView.findViewById(R.id.txtGrupAdi);
            TextView txtYetkili = (TextView) convertView.findViewById(R.id.txtYetkili);
            TextView txtBaslamaTarihi = (TextView) convertView.findViewById(R.id.txtBaslamaTarihi);
            TextView txtBitistarihi = (TextView) convertView.findViewById(R.id.txtBitistarihi);
            TextView txtIl = (TextView) convertView.findViewById(R.id.txtIl);
            TextView txtIlce = (TextView) convertView.findViewById(R.id.txtIlce);

            // Each value is trimmed, so a null getter result makes this row throw
            // NullPointerException.
            txtGrupAdi.setText(calismaPlari.get(position).getCALISMA_GRUBU().trim());
            txtYetkili.setText(calismaPlari.get(position).getYETKILI().trim());
            txtBaslamaTarihi.setText(calismaPlari.get(position).getCALISMA_TARIHI_BASLA().trim());
            txtBitistarihi.setText(calismaPlari.get(position).getCALISMA_TARIHI_BITIS().trim());
            txtIl.setText(calismaPlari.get(position).getIL_ADI().trim());
            txtIlce.setText(calismaPlari.get(position).getILCE_ADI().trim());
        return convertView;
    }


}
