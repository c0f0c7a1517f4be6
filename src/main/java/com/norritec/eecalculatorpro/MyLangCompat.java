/*
 * Base activity that, after the normal creation step, gets the chosen locale from LanguageList and
 * applies its language and country through LocaleSetter; subclasses get this when they call
 * super.onCreate before setContentView.
 */
package com.norritec.eecalculatorpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_lang.LanguageList;

import app.util.LocaleSetter;

import java.util.Locale;

public class MyLangCompat extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale l = LanguageList.getLocale(this,this);
        LocaleSetter localeSetter = new LocaleSetter(this);
        localeSetter.setLocale(l.getLanguage(),l.getCountry());
    }
}
