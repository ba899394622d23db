package com.project.vivareal.core.common;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class SerializationUtils {

	/**
	 * Serializa um objeto qualquer transformando em um byte array.
	 * Atenção: Objeto serializado precisar ser um POJO
	 * @return byte[]
	 */
	public static byte[] toByteArray(Object obj) {
		// Returns null on any failure, including an object graph that isn't Serializable. Callers
		// must check for null.
		byte[] bytes = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = null;
		try {
			out = new ObjectOutputStream(bos);   
			out.writeObject(obj);
			out.flush();
			bytes = bos.toByteArray();
		} catch (Exception e) {
			Log.d(SerializationUtils.class.getSimpleName(), "" + e.getMessage());
			bytes = null;
		} finally {
			try {
				bos.close();
			} catch (IOException ex) {
				Log.d(SerializationUtils.class.getSimpleName(), ex.getMessage());
			}
		}
	    return bytes;
	}

	/**
	 * Transforma o byte array em um Object qualquer.
	 * Atenção: referência de objeto deve ser para um POJO
	 * @return Object
	 */
	public static Object toObject(byte[] bytes) {
		// Returns null on any failure. A null array is included, because the constructor's
		// NullPointerException is caught too. Read classes must still match what was written.
		Object obj = null;
		ByteArrayInputStream bis = null;
		ObjectInput in = null;
		try {
		  bis = new ByteArrayInputStream(bytes);
		  in = new ObjectInputStream(bis);
		  obj = in.readObject(); 
		} catch (Exception e) {
			Log.d(SerializationUtils.class.getSimpleName(), "" + e.getMessage());
			obj = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					Log.d(SerializationUtils.class.getSimpleName(), ex.getMessage());
				}
			}
		}
		return obj;
	}
}
