// Stand-in for the backend client: marker of a request business object; request DTOs implement it.
package com.ixtatia.ascc.service.catalog;

/**
 * The client names the service function after the request class ({@code XyzRequestBO} is the
 * function {@code Xyz}) and answers it with {@code XyzResponseBO} of the same package.
 */
public interface IServiceRequest extends IServiceFunction
{
}
