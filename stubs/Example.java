// Example start: does the server's part for the plugin on the stand-in server.
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Example {
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		Player staff = server.join("Staff", "horizonac.msg");
		Player cheater = server.join("Cheater");
		server.dispatchCommand(staff, "horizon");
		server.move(cheater, 1.5, 0, 0);
		System.out.println("Staff was told:");
		staff.messages.forEach(System.out::println);
	}
}
