// Stand-in for the host app's service registry (com.yy.appbase.service): what every service is.
package com.yy.appbase.service;

public interface IService {
}
