/*
 * Gson deserializer that turns a JSON string in the pattern yyyy-MM-dd HH:mm:ss into a Date,
 * reading the text as UTC whatever the device time zone is; text that does not match is logged and
 * gives null.
 */
package com.evvonia.android.data.network;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.ErrorLogger;

public final class DateDeserializer implements JsonDeserializer {
  @Override
  public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
    Intrinsics.checkNotNullParameter(element, "element");
    Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
    Intrinsics.checkNotNullParameter(context, "context");
    String dateAsString = element.getAsString();
    // A new formatter is built on each call, so no parse state is kept in shared fields.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

    Date date;
    try {
      date = formatter.parse(dateAsString);
    } catch (ParseException e) {
      ErrorLogger.INSTANCE.log(e, "Failed to parse Date due to:");
      // Null goes back to Gson instead of an exception.
      date = null;
    }

    return date;
  }
}
