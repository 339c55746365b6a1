// Stand-in for the shell: the vehicle context; the vehicle is the one that the program file's settings give.
package com.beltefen.indiaes.iframe.vehiclecontext;

import com.beltefen.indiaes.iframe.impl.Settings;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.FinDecoder;
import com.teradyne.ds.launcher.Descriptors;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The FIN/VIN is the setting "vehicle.fin", checked by FinUtils.checkFormat of the part that names
 * the FIN decoder in its descriptor ("findecoder CLASS"), then decoded by that decoder. Settings:
 * "vehicle.brand", "vehicle.brand.de", "vehicle.productGroup", "vehicle.modelRange",
 * "vehicle.modelRange.de", and the comma-separated "vehicle.models", "vehicle.engineModels",
 * "vehicle.gearModels". Model range and models not set are taken from the decoded FIN. Values not
 * known are null.
 */
public class VehicleContext
{
	/** Descriptor kind naming the FIN decoder class. */
	public static final String DESCRIPTOR_FINDECODER = "findecoder";
	public static final String SETTING_FIN = "vehicle.fin";

	private static final Logger LOGGER = LogManager.getLogger(VehicleContext.class);

	private String decodedValue;
	private Fin decodedFin;

	/** @return the decoded FIN/VIN of the vehicle, or null when there is none or it cannot be decoded */
	public synchronized Fin getFin()
	{
		String value = Settings.get(SETTING_FIN);
		if (value == null)
		{
			decodedValue = null;
			decodedFin = null;
		}
		else if (!value.equals(decodedValue))
		{
			decodedValue = value;
			decodedFin = decode(value);
		}
		return decodedFin;
	}

	/** @return the decoded FIN when it is a VIN, else null */
	public Fin getVin()
	{
		Fin fin = getFin();
		return fin != null && fin.isVIN() ? fin : null;
	}

	public String getBrand()
	{
		return Settings.get("vehicle.brand");
	}

	public String getGermanBrand()
	{
		String brand = Settings.get("vehicle.brand.de");
		return brand != null ? brand : getBrand();
	}

	public String getProductGroup()
	{
		return Settings.get("vehicle.productGroup");
	}

	public String getModelRange()
	{
		String range = Settings.get("vehicle.modelRange");
		if (range == null)
		{
			Fin fin = getFin();
			range = fin == null ? null : emptyToNull(fin.getModelRange());
		}
		return range;
	}

	public String getGermanModelRangeName()
	{
		String name = Settings.get("vehicle.modelRange.de");
		return name != null ? name : getModelRange();
	}

	public String[] getModelList()
	{
		Fin fin = getFin();
		return list("vehicle.models", fin == null ? null : fin.getModel());
	}

	public String[] getEngineModel()
	{
		Fin fin = getFin();
		return list("vehicle.engineModels", fin == null ? null : fin.getEngineModel());
	}

	public String[] getGearModel()
	{
		Fin fin = getFin();
		return list("vehicle.gearModels", fin == null ? null : fin.getTransmissionModel());
	}

	private static String[] list(String setting, String fromFin)
	{
		List<String> values = Settings.list(setting);
		if (!values.isEmpty())
		{
			return values.toArray(new String[0]);
		}
		String value = emptyToNull(fromFin);
		return value == null ? null : new String[] { value };
	}

	private static String emptyToNull(String s)
	{
		return s == null || s.isEmpty() ? null : s;
	}

	private static Fin decode(String value)
	{
		List<FinDecoder> decoders = Descriptors.instances(Descriptors.classes(DESCRIPTOR_FINDECODER), FinDecoder.class);
		if (decoders.isEmpty())
		{
			LOGGER.warn("No FIN decoder (descriptor kind '" + DESCRIPTOR_FINDECODER + "'): cannot decode " + value);
			return null;
		}
		try
		{
			Class.forName(FinDecoder.class.getPackageName() + ".FinUtils", true, decoders.get(0).getClass().getClassLoader())
					.getMethod("checkFormat", String.class).invoke(null, value);
			return decoders.get(0).decode(value, value);
		}
		catch (Exception e)
		{
			LOGGER.warn("Cannot decode FIN/VIN " + value + ": " + (e instanceof InvocationTargetException ? e.getCause() : e).getMessage());
			return null;
		}
	}
}
