/*
 * Shows the user's work-group staff in a spinner and sends the chosen person a private message.
 * onCreate wires the views and, if a connection exists, starts MesajPersonelListesi, which fetches
 * the staff for the saved "GrupId" off the UI thread and then fills the spinner. Picking an entry
 * stores its PER_ID in alici. The send button needs alici set and a live connection, then runs
 * OzelMesajGonder, which posts the trimmed text and shows a confirmation. The staff list must load
 * before a recipient can be picked, so alici is the state linking the spinner to the send task.
 */
package com.fennedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennedex.araclar.InternetBaglantiKontrol;
import com.fennedex.araclar.Uyarilar;
import com.fennedex.araclar.Yardimcilar;
import com.fennedex.model.PersonelGenelModel;
import com.fennedex.siniflar.GenelMesajIslemleri;
import com.fennedex.siniflar.PersonelGenelIslemleri;

import java.util.ArrayList;

public class ozel_mesaj_gonder extends Activity{
	
	Spinner spinOzelMesajKisiler;
	EditText editOzelMesajMesaj;
	Button btnOzelMesajGonder;
	
	ArrayList<PersonelGenelModel> personelListesi;
	ArrayAdapter<PersonelGenelModel> personelAdp;
	/**
	 * PER_ID of the chosen recipient; stays 0 until the spinner reports a selection, and the send
	 * button reads 0 as no choice made.
	 */
	int alici;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ozel_mesaj_gonder);
		
		spinOzelMesajKisiler=(Spinner)findViewById(R.id.spinOzelMesajKisiler);
		editOzelMesajMesaj=(EditText)findViewById(R.id.editOzelMesajMesaj);
		btnOzelMesajGonder=(Button)findViewById(R.id.btnOzelMesajGonder);
		
		
		spinOzelMesajKisiler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The spinner's items are the PersonelGenelModel objects from the loaded list, so
				// the cast holds; once the adapter is set the spinner selects position 0 itself,
				// so alici gets the first person's id without a tap.
				PersonelGenelModel s=(PersonelGenelModel)spinOzelMesajKisiler.getItemAtPosition(position);
				alici=s.getPER_ID();
				
				
			}

			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			});
		// Arkana plan personel listesi
		InternetBaglantiKontrol baglanti=new InternetBaglantiKontrol(ozel_mesaj_gonder.this);
		// Without a connection the list is never fetched, the spinner stays empty and alici stays
		// 0, so the send button only warns.
		if(baglanti.isConnectingToInternet())
		{

			new MesajPersonelListesi().execute();
		}
		else
		{
			Uyarilar u=new Uyarilar();
			u.OlumluOlumsuzMesaj(this, "Baglanti Sorunu", "Internet baglantinizi kontrol ediniz", false);
		}	
		
		btnOzelMesajGonder.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// No message goes out before a person is picked, as when the staff list never
				// loaded or is empty.
				if(alici==0)
				{
					Uyarilar u=new Uyarilar();
					u.OlumluOlumsuzMesaj(ozel_mesaj_gonder.this, "Eksik Bilgi", "Lutfen mesajin gidecegi kisiyi seciniz", false);
					return;
				}
				InternetBaglantiKontrol baglanti=new InternetBaglantiKontrol(ozel_mesaj_gonder.this);
				if(baglanti.isConnectingToInternet())
				{
					// A fresh task is built on each tap because an AsyncTask instance can be
					// executed only once.
					new OzelMesajGonder().execute();
				}
				else
				{
					Uyarilar u=new Uyarilar();
					u.OlumluOlumsuzMesaj(ozel_mesaj_gonder.this, "Baglanti Sorunu", "Internet baglantinizi kontrol ediniz", false);
				}
			}
		});

	}
	
	private class MesajPersonelListesi extends AsyncTask<Void, Integer, Void>
	{
		ProgressDialog dialog;
		
		protected Void doInBackground(Void... params) {
			
			SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(ozel_mesaj_gonder.this);
			// This empty list is replaced on the next line by whatever the service call returns,
			// and that result is what the adapter receives in onPostExecute.
			personelListesi=new ArrayList<PersonelGenelModel>();
			PersonelGenelIslemleri islemler=new PersonelGenelIslemleri(ozel_mesaj_gonder.this);
			// Staff come from the work group saved under "GrupId"; with no saved value the request
			// is made for group 0.
			personelListesi=islemler.personelListesi(pref.getInt("GrupId", 0));
			
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// onPostExecute runs on the UI thread after doInBackground, so the spinner can be
			// filled here; each row shows the model's toString.
			personelAdp=new ArrayAdapter<PersonelGenelModel>(ozel_mesaj_gonder.this, android.R.layout.simple_spinner_item,personelListesi);
			personelAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinOzelMesajKisiler.setAdapter(personelAdp);
			
			dialog.dismiss();

		}
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(ozel_mesaj_gonder.this, 100, "Lutfen bekleyiniz", "Calisma grubu personelleri getiriliyor");
			// Back-press cannot close this dialog; it stays up until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();

		}
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.incrementProgressBy(values[0]);
		}
	}
	
	private class OzelMesajGonder extends AsyncTask<Void, Integer, Void>
	{

		ProgressDialog dialog;

		
		protected Void doInBackground(Void... params) {
			
			SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(ozel_mesaj_gonder.this);
			// Trimming keeps leading and trailing spaces out of the message; text that is empty
			// after trimming is not checked and is sent as it is.
			String mesaj=editOzelMesajMesaj.getText().toString().trim();
			
			GenelMesajIslemleri islemler=new GenelMesajIslemleri(ozel_mesaj_gonder.this);
			// Sender plan and person come from the "PlanId" and "PerId" preferences, each 0 when
			// absent, and the recipient is the alici picked on the spinner.
			islemler.OzelMesajGonder(pref.getInt("PlanId", 0), pref.getInt("PerId", 0), alici, mesaj);
			
			return null;
		}
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			Uyarilar u=new Uyarilar();
			// Reached whenever the send call returns without throwing, since doInBackground hands
			// back no result to test.
			u.OlumluOlumsuzMesaj(ozel_mesaj_gonder.this,"Islem tamamlandi", "Mesajiniz gonderildi", true);
		}
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=Yardimcilar.HorizontalProgDialog(ozel_mesaj_gonder.this, 100, "Lutfen bekleyiniz", "Mesajiniz gonderiliyor");
			dialog.setCancelable(false);
			dialog.show();

		}
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.incrementProgressBy(values[0]);
		}
		
	}
}
