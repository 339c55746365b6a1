// Stand-in for the backend client: answers every service call from a local folder (setting ascc.dir), one file per service function and vehicle.
package com.ixtatia.ascc.client;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.impl.LocalUserInformationService;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.ixtatia.ascc.client.resource.IResourceDownloadHandle;
import com.ixtatia.ascc.client.resource.ResourceDownload;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequestOptions;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.AsccCodec;
import com.ixtatia.ascc.util.FileExchange;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.teradyne.ds.launcher.Program;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A call marshals the request's business object (JAXB or Gson, as {@link AsccCodec} says), takes
 * its first FIN/VIN field (else vehicleId) and answers with the file {@code <ascc.dir>/<function>_<FIN>.xml}
 * (or {@code .json}; {@code <function>.<ext>} when the request names no vehicle), where
 * {@code XyzRequestBO} is the function {@code Xyz}. The file is read as {@code XyzResponseBO} of the
 * request's package. No file is the backend's "not found": an {@link AsccException} with code
 * ASCC_404. Calls need the shell online and a signed-in user.
 */
public class AsccClient implements IAscc, IAsccInfo, IAsccOnline, IAsccFallback, IBaseConvenience, ITruckConvenience
{
	/** The setting that names the folder of backend answers (and of downloadable resources). */
	public static final String SETTING_DIR = "ascc.dir";
	public static final String NOT_FOUND = "ASCC_404";

	private static final Logger LOGGER = LogManager.getLogger(AsccClient.class);

	@Override
	public String generateSessionID()
	{
		return UUID.randomUUID().toString();
	}

	@Override
	public IAsccInfo getInfo()
	{
		return this;
	}

	@Override
	public String getAsccVersion()
	{
		return "folder stand-in " + ServiceRequest.FRAME_VERSION;
	}

	@Override
	public IAsccOnline getOnline()
	{
		return this;
	}

	@Override
	public IAsccFallback getFallback()
	{
		return this;
	}

	@Override
	public IBaseConvenience getBaseConvenience()
	{
		return this;
	}

	@Override
	public ITruckConvenience getTruckConvenience()
	{
		return this;
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request) throws AsccException
	{
		return executeServiceCall(request, new ServiceRequestOptions());
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, ServiceRequestOptions options)
			throws AsccException
	{
		IServiceRequest bo = request == null ? null : request.getServiceRequestBO();
		if (bo == null)
		{
			throw new AsccException("ASCC: the request carries no service request");
		}
		checkOnline();
		Class<?> requestType = bo.getClass();
		String function = AsccCodec.functionName(requestType);
		boolean xml = AsccCodec.isXml(requestType);
		String written = AsccCodec.write(bo);
		String vehicle = AsccCodec.vehicle(written, xml);
		LOGGER.debug("ASCC request " + function + ":\n" + written);

		Class<?> responseType = AsccCodec.responseClass(requestType);
		File file = new File(folder(), AsccCodec.fileName(function, vehicle, responseType != null ? AsccCodec.isXml(responseType) : xml));
		if (!file.isFile())
		{
			throw new AsccException(NOT_FOUND + " Not Found: the backend has no answer to " + function
					+ (vehicle != null ? " for vehicle " + vehicle : "") + " (" + file.getPath() + ")");
		}
		String answer = read(file);
		if (options == null || options.getLogResponse() != ServiceRequestOptions.LogOption.NONE)
		{
			LOGGER.debug("ASCC answer " + file + ":\n" + answer);
		}
		Object responseBO = responseType == null ? null : AsccCodec.read(answer, responseType, true);
		LOGGER.info("ASCC " + function + (vehicle != null ? " " + vehicle : "") + " answered from " + file);
		return answer(function, AsccCodec.schemaName(requestType), responseBO, answer);
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> getVehicleInfo_191(ServiceRequest<?> request, boolean forceBackendCall)
			throws AsccException
	{
		return executeServiceCall(request);
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> getEcuInfo_191(ServiceRequest<?> request, boolean forceBackendCall)
			throws AsccException
	{
		return executeServiceCall(request);
	}

	@Override
	public IResourceDownloadHandle startResourceDownload(URL resource, File target, long timeoutMillis) throws AsccException
	{
		if (resource == null || target == null)
		{
			throw new AsccException("ASCC: download without resource or target");
		}
		checkOnline();
		return ResourceDownload.start(resource, target, timeoutMillis);
	}

	/** The path is a file under the folder: {@code /a/b?x=1&y=2} is {@code <ascc.dir>/a/b_x-1_y-2}. */
	@Override
	public IResourceDownloadHandle startResourceDownload(File target, long timeoutMillis, String resourcePath) throws AsccException
	{
		if (resourcePath == null)
		{
			throw new AsccException("ASCC: download without resource path");
		}
		int q = resourcePath.indexOf('?');
		String path = q < 0 ? resourcePath : resourcePath.substring(0, q);
		String query = q < 0 ? "" : resourcePath.substring(q + 1);
		while (path.startsWith("/"))
		{
			path = path.substring(1);
		}
		if (!query.isEmpty())
		{
			path = path + "_" + query.replace('&', '_').replace('=', '-');
		}
		try
		{
			return startResourceDownload(new File(folder(), path).toURI().toURL(), target, timeoutMillis);
		}
		catch (MalformedURLException e)
		{
			throw new AsccException("ASCC: bad resource path " + resourcePath, e);
		}
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, FileExchange exchange)
			throws AsccException
	{
		if (exchange == null)
		{
			throw new AsccException("ASCC: no file exchange given");
		}
		IServiceRequest bo = request == null ? null : request.getServiceRequestBO();
		if (exchange.getTargetPathname() != null)
		{
			if (bo == null)
			{
				throw new AsccException("ASCC: the request carries no service request to write");
			}
			File target = new File(exchange.getTargetPathname());
			write(target, AsccCodec.writeExchange(bo));
			LOGGER.info("ASCC request " + AsccCodec.functionName(bo.getClass()) + " written to " + target);
		}
		if (exchange.getSourcePathname() == null)
		{
			return answer(bo == null ? null : AsccCodec.functionName(bo.getClass()), bo == null ? null : AsccCodec.schemaName(bo.getClass()), null,
					null);
		}
		File source = new File(exchange.getSourcePathname());
		String answer = readSource(source);
		String named = AsccCodec.headerClass(answer);
		Class<?> type;
		if (named != null)
		{
			try
			{
				type = Class.forName(named, true, AsccClient.class.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				throw new AsccException("ASCC: " + source + " holds an unknown business object " + named, e);
			}
		}
		else
		{
			type = bo == null ? null : AsccCodec.responseClass(bo.getClass());
			if (type == null)
			{
				throw new AsccException("ASCC: " + source + " does not name its business object (no " + AsccCodec.HEADER.trim() + " line)");
			}
		}
		return answerOf(type, AsccCodec.read(answer, type, true), answer);
	}

	@Override
	public <T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, FileExchange exchange,
			IServiceFunction responseTemplate) throws AsccException
	{
		if (responseTemplate == null)
		{
			return executeServiceCall(request, exchange);
		}
		if (exchange == null || exchange.getSourcePathname() == null)
		{
			throw new AsccException("ASCC: no file to read the answer from");
		}
		File source = new File(exchange.getSourcePathname());
		String answer = readSource(source);
		Class<?> type = responseTemplate.getClass();
		String named = AsccCodec.headerClass(answer);
		if (named != null && !named.equals(type.getName()))
		{
			return null;
		}
		Object bo;
		try
		{
			bo = AsccCodec.read(answer, type, true);
		}
		catch (AsccException e)
		{
			LOGGER.debug(source + " is no " + type.getName() + ": " + e.getMessage());
			return null;
		}
		return answerOf(type, bo, answer);
	}

	/** Online and signed in, as the shell says. */
	private static void checkOnline() throws AsccException
	{
		if (!IntegrationFrameManager.getInstance().isOnline())
		{
			throw new AsccException("ASCC: the system is offline");
		}
		try
		{
			UserInformationService user = (UserInformationService) IntegrationFrameManager.getInstance().getService(LocalUserInformationService.NAME);
			if (!user.isOnlineAuhtenticated())
			{
				throw new AsccException("ASCC: no user signed in");
			}
		}
		catch (ServiceNotFoundException e)
		{
			throw new AsccException("ASCC: no user signed in (" + e.getMessage() + ")", e);
		}
	}

	private static File folder() throws AsccException
	{
		String dir = Program.getSetting(SETTING_DIR);
		if (dir == null || dir.isEmpty())
		{
			throw new AsccException(NOT_FOUND + " Not Found: the backend has no answers (setting " + SETTING_DIR + " is not given)");
		}
		return new File(dir);
	}

	private static String readSource(File source) throws AsccException
	{
		if (!source.isFile())
		{
			throw new AsccException(NOT_FOUND + " Not Found: no file " + source.getPath());
		}
		return read(source);
	}

	private static String read(File file) throws AsccException
	{
		try
		{
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			return text.startsWith("\uFEFF") ? text.substring(1) : text;
		}
		catch (IOException e)
		{
			throw new AsccException("ASCC: cannot read " + file + ": " + e, e);
		}
	}

	private static void write(File file, String text) throws AsccException
	{
		try
		{
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null)
			{
				Files.createDirectories(parent.toPath());
			}
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new AsccException("ASCC: cannot write " + file + ": " + e, e);
		}
	}

	/** @return the answer of a business object of the response type read from a file (its function: the type's without "Response") */
	private static <T extends IServiceFunction> ServiceResponse<T> answerOf(Class<?> type, Object bo, String answer)
	{
		return answer(AsccCodec.functionName(type).replaceAll("Response$", ""), AsccCodec.schemaName(type), bo, answer);
	}

	/** @return a successful answer: total and service state 0, HTTP 200 */
	private static <T extends IServiceFunction> ServiceResponse<T> answer(String function, String schema, Object bo, String answer)
	{
		ServiceResponse<T> response = new ServiceResponse<>();
		response.setTotalState(ok());
		Service service = new Service();
		service.setServiceID(function);
		service.setServiceVersion(schema);
		service.setServiceState(ok());
		try
		{
			service.setDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
		}
		catch (DatatypeConfigurationException e)
		{
			LOGGER.warn("ASCC: no date for the answer: " + e);
		}
		response.setService(service);
		response.setHttpStatus(200);
		response.setServiceResponseBO(bo, answer);
		return response;
	}

	private static ResponseState ok()
	{
		ResponseState state = new ResponseState();
		state.setState(0);
		state.setMsgCode("0");
		state.setMsg("OK");
		state.setMsgSource("ASCC");
		return state;
	}
}
