/*
 * Holds a UserBean, a password string and a tipoAut string; all three are set once by the
 * constructor and only read afterwards, as there are no setters.
 */
package es.obdaren.sga.sgaapp.beans;

public class CredencialesBean {

	private UserBean usuario;
	private String password;
	private String tipoAut;
	
	public CredencialesBean(UserBean usuario, String password, String tipoAut)
	{
		this.usuario = usuario;
		this.password = password;
		this.tipoAut = tipoAut;
	}
	
	public UserBean getUsuario()
	{
		return usuario;
	}
	
	public String getPassword()
	{
		return password;	
	}
	
	public String getTipoAut()
	{
		return tipoAut;
	}
}
