// Stand-in for the backend client: marker of every service business object; response DTOs implement it.
package com.ixtatia.ascc.service.catalog;

public interface IServiceFunction
{
}
