/*
 * Collects communication parameters into three separate sets (DoIP, simulated CAN and real CAN)
 * and hands them back per set. Every public add and get method takes the same two flags and picks
 * a set with the same precedence: the DoIP flag wins, then the simulation flag, otherwise the real
 * set is used. Inside a set, the private Config class keeps four maps keyed by parameter name:
 * start, relaxed, and a LIN variant of each. Each map is created on its first add, so a later
 * parameter whose name is already in use replaces the earlier one. A getter returns an empty list
 * until something has been added to that map.
 */
package com.ixtatia.fusoko.ping;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ComParameterConfig {
	
	/**
	 * Used only when both isSimulation and isDoipConfig are false.
	 */
	private final Config realCommCANConfig = new Config();
	private final Config simCommCANConfig = new Config();
	/**
	 * Used whenever isDoipConfig is true, whatever isSimulation says; for example, (true, true)
	 * lands here, not in the simulated set.
	 */
	private final Config doipCommConfig = new Config();
	
    /**
     * Adding and reading must pass the same flag pair, otherwise the parameter is looked for in a
     * different set and appears missing.
     */
    public void addStartComParameter(ComParameter comParam, boolean isSimulation, boolean isDoipConfig) {
        if (isDoipConfig) {
        	doipCommConfig.addStartComParameter(comParam);
        } else if (isSimulation) {
        	simCommCANConfig.addStartComParameter(comParam);    
        } else {
        	realCommCANConfig.addStartComParameter(comParam);    	
        }       
    }
    
    public void addStartLinComParameter(ComParameter comParam, boolean isSimulation, boolean isDoipConfig) {
        if (isDoipConfig) {
        	doipCommConfig.addStartLinComParameter(comParam);
        } else if (isSimulation) {
        	simCommCANConfig.addStartLinComParameter(comParam);
        } else {
        	realCommCANConfig.addStartLinComParameter(comParam);
        }
    }

    public void addRelaxedComParameter(ComParameter comParam, boolean isSimulation, boolean isDoipConfig) {
        if (isDoipConfig) {
        	doipCommConfig.addRelaxedComParameter(comParam);
        } else if (isSimulation) {
        	simCommCANConfig.addRelaxedComParameter(comParam);
        } else {
        	realCommCANConfig.addRelaxedComParameter(comParam);
        }        
    }

    public void addRelaxedLinComParameter(ComParameter comParam, boolean isSimulation, boolean isDoipConfig) {
        if (isDoipConfig) {
        	doipCommConfig.addRelaxedLinComParameter(comParam);
        } else if (isSimulation) {
        	simCommCANConfig.addRelaxedLinComParameter(comParam);
        } else {
        	realCommCANConfig.addRelaxedLinComParameter(comParam);
        }
    }       
    
    /**
     * When the map exists, the result is its values view, so parameters added later show up in a
     * collection obtained earlier; order follows HashMap, not insertion.
     */
    public Collection<ComParameter> getStartComParameters(boolean isSimulation, boolean isDoipConfig) {
    	if (isDoipConfig) {
    		return doipCommConfig.getStartComParameters();
    	} else if (isSimulation) {
    		return simCommCANConfig.getStartComParameters();            
    	} else {
    		return realCommCANConfig.getStartComParameters();            
    	}                
    }  
    
    public Collection<ComParameter> getStartLinComParameters(boolean isSimulation, boolean isDoipConfig) {
    	if (isDoipConfig) {
    		return doipCommConfig.getStartLinComParameters();
    	} else if (isSimulation) {
    		return simCommCANConfig.getStartLinComParameters();            
    	} else {
    		return realCommCANConfig.getStartLinComParameters();            
    	}                
    }   
    
    /**
     * Reads the map filled by addRelaxedComParameter; despite its name it does not touch the start
     * map.
     */
    public Collection<ComParameter> getRelaxedStartComParameters(boolean isSimulation, boolean isDoipConfig) {
    	if (isDoipConfig) {
    		return doipCommConfig.getRelaxedStartComParameters();
    	} else if (isSimulation) {
    		return simCommCANConfig.getRelaxedStartComParameters();            
    	} else {
    		return realCommCANConfig.getRelaxedStartComParameters();            
    	}                
    } 
    
    public Collection<ComParameter> getRelaxedStartLinComParameters(boolean isSimulation, boolean isDoipConfig) {
    	if (isDoipConfig) {
    		return doipCommConfig.getRelaxedStartLinComParameters();
    	} else if (isSimulation) {
    		return simCommCANConfig.getRelaxedStartLinComParameters();            
    	} else {
    		return realCommCANConfig.getRelaxedStartLinComParameters();            
    	}                
    }
           
	/**
	 * Holds one set; its maps stay null until their first add, which is why every getter checks
	 * for null.
	 */
	private final class Config {
		
		private Map<String, ComParameter> startComparas;
		private Map<String, ComParameter> relaxedComparas;
		private Map<String, ComParameter> startLinComparas;
		private Map<String, ComParameter> relaxedLinComparas;

		public Config() {
		}
		
		public void addStartComParameter(ComParameter comParam) {
			if (startComparas == null) {
				startComparas = new HashMap<String, ComParameter>();	
			}
			// Keyed by name, so adding two parameters with the same name keeps only the second; a
			// null comParam throws NullPointerException here.
			startComparas.put(comParam.getParameterName(), comParam);
		}
		
		public void addStartLinComParameter(ComParameter comParam) {
			if (startLinComparas == null) {
				startLinComparas = new HashMap<String, ComParameter>();
			}
			startLinComparas.put(comParam.getParameterName(), comParam);
		}
		
		public void addRelaxedComParameter(ComParameter comParam) {
			if (relaxedComparas == null) {
				relaxedComparas = new HashMap<String, ComParameter>();
			}
			relaxedComparas.put(comParam.getParameterName(), comParam);
		}
		
		public void addRelaxedLinComParameter(ComParameter comParam) {
			if (relaxedLinComparas == null) {
				relaxedLinComparas = new HashMap<String, ComParameter>();
			}
			relaxedLinComparas.put(comParam.getParameterName(), comParam);
		}

		public Collection<ComParameter> getStartComParameters() {
			if(startComparas == null) {
				// Collections.emptyList() is immutable, and a list handed out here does not see
				// parameters added later, unlike the values view below.
				return Collections.emptyList();
			}
			return startComparas.values();
		}

		public Collection<ComParameter> getStartLinComParameters() {
			if(startLinComparas == null) {
				return Collections.emptyList();
			}
			return startLinComparas.values();
		}
		
		public Collection<ComParameter> getRelaxedStartComParameters() {
			if(relaxedComparas == null) {
				return Collections.emptyList();
			}
			return relaxedComparas.values();
		}
		
		public Collection<ComParameter> getRelaxedStartLinComParameters() {
			if(relaxedLinComparas == null) {
				return Collections.emptyList();
			}
			return relaxedLinComparas.values();
		}	
	}
}
